/*
 * Hosts the four home tabs in one container and swaps a fresh fragment in on every tab change. The
 * current tab id is kept in selectedTab and saved under "fragId". onCreate reads it back from the
 * saved state or from the launching Intent, so both recreation and createIntentForFragment open
 * the right tab. onResume asks the presenter to fetch notifications, and setBadgeCount shows the
 * unread count. A back press goes first to the visible fragment, then to the dashboard tab, and
 * only then to the system.
 */
package alrelio.android.consumer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import javax.inject.Inject;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.user.profile.ProfileFragment;
import app.di3.ActivityInjector;
import app.di5.HomeModule;
import app.home.BadgeView;
import butterknife.BindView;
import list.holder.ViewItemClickListener;
import mvp.BaseView;

/**
 * The signed-in user's home: the dashboard, their devices, the notification inbox and the
 * profile, one tab each under the bottom navigation. The inbox tab carries the unread count.
 */
public class HomeActivity extends BaseActivity implements BadgeView, ViewItemClickListener {

    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;

    @Inject
    HomePresenter presenter;

    /**
     * The id of the tab whose fragment is showing. It stays 0 until the first showTab, and the
     * check in onCreate depends on that.
     */
    private int selectedTab;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    /**
     * Opens home on the given tab, e.g. R.id.navHome or R.id.navMyDevices.
     */
    public static Intent createIntentForFragment(Context context, int fragId) {
        Intent intent = createIntent(context);
        intent.putExtra("fragId", fragId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        baseToolbar.setVisibility(View.GONE);

        bottomNavigation.setOnItemSelectedListener(this::onTabSelected);
        // Saved state takes priority over the Intent, so after recreation the activity keeps the
        // tab the user last chose rather than the one it was opened with. Both sources default to
        // the dashboard.
        int tab = savedInstanceState != null ? savedInstanceState.getInt("fragId", R.id.navHome)
                : getIntent().getIntExtra("fragId", R.id.navHome);
        bottomNavigation.setSelectedItemId(tab);
        if (selectedTab != tab) {
            // The tab was already selected, so no callback came: show it here.
            showTab(tab);
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        // Builds this activity's component from the home module and the base activity's component,
        // then passes this activity to bindActivity. The @Inject presenter is used from onResume
        // on.
        HomeComponent.builder()
                .setServiceModule(new HomeModule(this))
                .setDataModule(getBaseActivityComponent())
                .build()
                .bindActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.fetchNotifications();
    }

    private boolean onTabSelected(MenuItem item) {
        // Reselecting the visible tab does not rebuild its fragment, and returning true keeps the
        // item marked as selected.
        if (item.getItemId() != selectedTab) {
            showTab(item.getItemId());
        }
        return true;
    }

    private void showTab(int tab) {
        Fragment fragment;
        if (tab == R.id.navMyDevices) {
            // Every switch creates a new fragment, so a tab's screen state is not kept when the
            // user switches away and back.
            fragment = MyDevicesFragment.newInstance(null, 3, "My Devices", "Home");
        } else if (tab == R.id.navInbox) {
            fragment = InboxFragment.newInstance("Home");
        } else if (tab == R.id.navProfile) {
            fragment = ProfileFragment.newInstance("Home");
        } else {
            // Any id other than the three tabs above falls back to the dashboard, and selectedTab
            // then records navHome, not the unknown id.
            tab = R.id.navHome;
            fragment = HomeFragment.newInstance();
        }
        selectedTab = tab;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, fragment)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragId", selectedTab);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // A fragment that handles back itself, by returning true, uses up the press.
        if (current instanceof app.map.BaseFragment && ((app.map.BaseFragment) current).onBackPressed()) {
            return;
        }
        // Back from another tab returns to the dashboard; back from the dashboard leaves the app.
        if (selectedTab != R.id.navHome) {
            // Selecting navHome fires onTabSelected, which swaps the dashboard in.
            bottomNavigation.setSelectedItemId(R.id.navHome);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The unread notifications, shown on the inbox tab; none hides the badge.
     */
    @Override
    public void setBadgeCount(int count) {
        // A count of zero or less removes the badge entirely instead of showing 0.
        if (count > 0) {
            BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.navInbox);
            badge.setNumber(count);
            badge.setVisible(true);
        } else {
            bottomNavigation.removeBadge(R.id.navInbox);
        }
    }

    /**
     * The dashboard's link actions hand their link here; it opens in the app's web screen.
     */
    @Override
    public void onViewItemClick(View view, Object item) {
        // Items that are not a String are ignored, so only a link opens the web screen.
        if (item instanceof String) {
            startActivity(WebViewActivity.createIntent(this, (String) item, null, "", true, true, true,
                    false, false));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    protected void onDestroy() {
        // presenter stays null if injection never finished, and in that case detaching is skipped.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
