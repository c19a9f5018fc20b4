package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import binding.ClickListener;
import binding.ViewBinder;

import com.alrelio.kaspersky.welratia.R;

import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

/**
 * Binds HomeFragment's views. It covers the same fields as the HomeFragmentMedion binding plus the
 * toolbar icon and layout, the header background, and the action and track-service titles. Each
 * lookup names its field so a missing view reports which one failed.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Holds the About Us view that carries the click listener.
     */
    private View view2;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.srlGetHomePage = ViewBinder.findViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
        target.rlHomeBanner = ViewBinder.findViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
        target.vpHomebanner = ViewBinder.findViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager2.class);
        target.rvActions = ViewBinder.findViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
        target.llTrackService = ViewBinder.findViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
        target.llAboutUsContainerScrollView = ViewBinder.findViewAsType(source, R.id.llAboutUsContainerScrollView, "field 'llAboutUsContainerScrollView'", LinearLayout.class);
        target.llAboutUsContainer = ViewBinder.findViewAsType(source, R.id.llAboutUsContainer, "field 'llAboutUsContainer'", LinearLayout.class);
        target.rvTrackService = ViewBinder.findViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
        // Looked up once as a View so it can be used both for the click listener and for the cast
        // ImageView field.
        view = ViewBinder.findView(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'");
        target.ivAboutUs = ViewBinder.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigateToAboutUsActivity();
            }
        });
        target.tvHomeToolbar = ViewBinder.findViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
        target.tvAppVersion = ViewBinder.findViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.ivHomeToolbar = ViewBinder.findViewAsType(source, R.id.ivHomeToolbar, "field 'ivHomeToolbar'", ImageView.class);
        target.nsvHomeFragment = ViewBinder.findViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
        // Bound as a plain View with no type check, so this field accepts any view type in the
        // layout.
        target.headerHomeBackground = ViewBinder.findView(source, R.id.headerHomeBackground, "field 'headerHomeBackground'");
        target.tvActions = ViewBinder.findViewAsType(source, R.id.tvActions, "field 'tvActions'", TextView.class);
        target.tvTrackService = ViewBinder.findViewAsType(source, R.id.tvTrackService, "field 'tvTrackService'", TextView.class);
        target.rlHomeToolbar = ViewBinder.findViewAsType(source, R.id.rlHomeToolbar, "field 'rlHomeToolbar'", RelativeLayout.class);
    }
}
