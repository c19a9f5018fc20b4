/*
 * Connects HomeFragmentMedion to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and wires the about-us image click to
 * navigateToAboutUsActivity. unbind reverses this by nulling every field and removing the click
 * listener, and it may run only once.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class HomeFragmentMedion_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings have already been released.
     */
    private HomeFragmentMedion target;

    /**
     * Holds the clicked view so unbind can remove its listener.
     */
    private View view2;

    public HomeFragmentMedion_ViewBinding(final HomeFragmentMedion target, View source) {
        this.target = target;

        View view;
        // Each lookup is optional: a missing id leaves the field null instead of throwing.
        target.srlGetHomePage = Utils.findOptionalViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
        target.rlHomeBanner = Utils.findOptionalViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
        target.vpHomebanner = Utils.findOptionalViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager2.class);
        target.llAboutUsContainerScrollView = Utils.findOptionalViewAsType(source, R.id.llAboutUsContainerScrollView, "field 'llAboutUsContainerScrollView'", LinearLayout.class);
        target.llAboutUsContainer = Utils.findOptionalViewAsType(source, R.id.llAboutUsContainer, "field 'llAboutUsContainer'", LinearLayout.class);
        target.rvActions = Utils.findOptionalViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.llTrackService = Utils.findOptionalViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
        target.rvTrackService = Utils.findOptionalViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
        view = Utils.findOptionalViewAsType(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'", View.class);
        // castView checks that the found view is an ImageView; a null view stays null.
        target.ivAboutUs = Utils.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        // The listener is set and the view remembered only when the image exists.
        if (view != null) {
            view2 = view;
            // The debouncing listener ignores a click that arrives right after another one.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.navigateToAboutUsActivity();
                }
            });
        }
        target.tvHomeToolbar = Utils.findOptionalViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
        target.tvAppVersion = Utils.findOptionalViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.nsvHomeFragment = Utils.findOptionalViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragmentMedion target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlGetHomePage = null;
        target.rlHomeBanner = null;
        target.vpHomebanner = null;
        target.llAboutUsContainerScrollView = null;
        target.llAboutUsContainer = null;
        target.rvActions = null;
        target.llTrackService = null;
        target.rvTrackService = null;
        target.ivAboutUs = null;
        target.tvHomeToolbar = null;
        target.tvAppVersion = null;
        target.nsvHomeFragment = null;

        // Removing the listener stops the view from holding a reference back to the fragment.
        if (view2 != null) {
            view2.setOnClickListener(null);
            view2 = null;
        }
    }
}
