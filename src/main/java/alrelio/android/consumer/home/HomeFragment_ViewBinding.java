/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id, stores it
 * in the fragment's fields and routes the about-us image click to navigateToAboutUsActivity.
 * Besides the views HomeFragmentMedion binds, it also binds a toolbar image and toolbar container,
 * a header background and the actions and track-service titles. unbind nulls every field, removes
 * the click listener, and may run only once.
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

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings have already been released.
     */
    private HomeFragment target;

    /**
     * Remembers the about-us view so unbind can remove its listener.
     */
    private View view2;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is optional: a view whose id is missing from the layout leaves its field
        // null instead of throwing.
        target.srlGetHomePage = Utils.findOptionalViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
        target.rlHomeBanner = Utils.findOptionalViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
        target.vpHomebanner = Utils.findOptionalViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager2.class);
        target.rvActions = Utils.findOptionalViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.llTrackService = Utils.findOptionalViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
        target.llAboutUsContainerScrollView = Utils.findOptionalViewAsType(source, R.id.llAboutUsContainerScrollView, "field 'llAboutUsContainerScrollView'", LinearLayout.class);
        target.llAboutUsContainer = Utils.findOptionalViewAsType(source, R.id.llAboutUsContainer, "field 'llAboutUsContainer'", LinearLayout.class);
        target.rvTrackService = Utils.findOptionalViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
        view = Utils.findOptionalViewAsType(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'", View.class);
        // castView checks that the found view is an ImageView; a null view stays null.
        target.ivAboutUs = Utils.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        // Stored even when the view is null; unbind checks for null before clearing the listener.
        view2 = view;
        // The debouncing listener ignores a click that arrives right after another one. It is
        // attached only when the view exists.
        if (view != null) view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigateToAboutUsActivity();
            }
        });
        target.tvHomeToolbar = Utils.findOptionalViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
        target.tvAppVersion = Utils.findOptionalViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        // These four views and the two toolbar views below them exist only in this binding, not in
        // HomeFragmentMedion's.
        target.ivHomeToolbar = Utils.findOptionalViewAsType(source, R.id.ivHomeToolbar, "field 'ivHomeToolbar'", ImageView.class);
        target.nsvHomeFragment = Utils.findOptionalViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
        target.headerHomeBackground = Utils.findOptionalViewAsType(source, R.id.headerHomeBackground, "field 'headerHomeBackground'", View.class);
        target.tvActions = Utils.findOptionalViewAsType(source, R.id.tvActions, "field 'tvActions'", TextView.class);
        target.tvTrackService = Utils.findOptionalViewAsType(source, R.id.tvTrackService, "field 'tvTrackService'", TextView.class);
        target.rlHomeToolbar = Utils.findOptionalViewAsType(source, R.id.rlHomeToolbar, "field 'rlHomeToolbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, including the extra toolbar, header
        // and title views.
        target.srlGetHomePage = null;
        target.rlHomeBanner = null;
        target.vpHomebanner = null;
        target.rvActions = null;
        target.llTrackService = null;
        target.llAboutUsContainerScrollView = null;
        target.llAboutUsContainer = null;
        target.rvTrackService = null;
        target.ivAboutUs = null;
        target.tvHomeToolbar = null;
        target.tvAppVersion = null;
        target.ivHomeToolbar = null;
        target.nsvHomeFragment = null;
        target.headerHomeBackground = null;
        target.tvActions = null;
        target.tvTrackService = null;
        target.rlHomeToolbar = null;

        // Clearing the listener drops the view's reference to the fragment; the field is then
        // reset whether or not a view was bound.
        if (view2 != null) view2.setOnClickListener(null);
        view2 = null;
    }
}
