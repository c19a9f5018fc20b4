/*
 * Shows the user's enrollment plans in two tabs, active and cancelled, with pull-to-refresh.
 * onCreate sets the layout, and initView starts a fetch through the injected SerialPresenter.
 * onPlansFetched splits the result into two lists with PlanHelper, then builds the tab pager the
 * first time or notifies it afterwards. Each SelectPlanFragment is given this activity as its plan
 * provider, and getEnrollmentPlans answers by index. loadingInProgress decides whether progress
 * appears as a blocking dialog for a normal load or as the swipe spinner for a refresh.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import android.os.Bundle;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import javax.inject.Inject;

import app.config.AppHelper;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.onboarding.FragmentTabAdapter;
import app.config.FeatureFlags;
import mvp.BaseView;
import app.plans.EnrollmentPlansView;
import app.plans.SerialPresenter;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.base.sdk.common.customViews.VerticalSwipeRefresh;

public class EnrollmentPlanActivity extends BaseActivity implements EnrollmentPlansView, SwipeRefreshLayout.OnRefreshListener, SelectPlanFragment.PlanListProvider {

    /**
     * Null until the first non-null fetch result, which is how setupTabs tells its first call from
     * later ones.
     */
    private FragmentTabAdapter pagerAdapter;

    /**
     * True only during a pull-to-refresh; showProgress and hideProgress read it to choose between
     * the dialog and the spinner.
     */
    private boolean loadingInProgress;
    ArrayList<EnrollmentPlanDetail> activePlans;
    ArrayList<EnrollmentPlanDetail> cancelledPlans;

    @Inject
    SerialPresenter presenter;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    @BindView(R.id.tlPlanDetails)
    TabLayout tlPlanDetails;

    @BindView(R.id.srlGetPlans)
    VerticalSwipeRefresh srlGetPlans;

    /**
     * Titles come from the adapter, in the order the fragments were added: active first, then
     * cancelled.
     */
    private void configureTab(TabLayout.Tab tab, int i) {
        if (pagerAdapter != null) {
            tab.setText(pagerAdapter.getPageTitle(i));
        }
    }

    private void setupTabs() {

        // The adapter and mediator are created only once. Later fetches only call
        // notifyDataSetChanged, because activePlans and cancelledPlans have already been replaced.
        if (null == pagerAdapter) {
            pagerAdapter = new FragmentTabAdapter(this);

            // Indexes 1 and 2 match the cases in getEnrollmentPlans.
            SelectPlanFragment fragment = SelectPlanFragment.newTabInstance(1, "MyPlans", "My Plan", getString(R.string.active_plan_error_message));
            fragment.setPlanProvider(this);
            pagerAdapter.addFragment(fragment, getString(R.string.activate_plan_tab));
            fragment = SelectPlanFragment.newTabInstance(2, "MyPlans", "My Plan", getString(R.string.cancelled_plan_error_message));
            fragment.setPlanProvider(this);
            pagerAdapter.addFragment(fragment, getString(R.string.cancelled_plan_tab));

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);

            new TabLayoutMediator(tlPlanDetails, viewPager, (tab, position) -> configureTab(tab, position)).attach();
            // Closes the first load's dialog, or stops the spinner if a refresh is running.
            hideProgress();
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Set before fetching so that showProgress skips the dialog and hideProgress stops the
        // spinner instead.
        loadingInProgress = true;
        presenter.fetchPlans(appState.getUserId());
    }

    @Override
    public void stopRefreshing() {
        if (srlGetPlans.isRefreshing()) {
            srlGetPlans.setRefreshing(false);
        }
        // Resetting here returns later progress to dialog mode.
        loadingInProgress = false;
    }

    @Override
    public ArrayList<EnrollmentPlanDetail> getEnrollmentPlans(int index) {
        switch (index) {
            case 1: // Only show Active Plan
                return activePlans;
            case 2: //Only show Cancelled Plans
                return cancelledPlans;
        }

        // Any other index gets null, as do both indexes before the first fetch result arrives.
        return null;
    }

    @Override
    public void hideProgress() {
        // For example, with the flag false the dialog is dismissed; with it true, stopRefreshing
        // stops the spinner and resets the flag.
        if (!loadingInProgress) dismissLoadingDialog();
        else stopRefreshing();
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectEnrollmentPlanActivity(this);
    }

    public void initView() {

        showMessage(getString(R.string.my_plan_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        presenter.fetchPlans(appState.getUserId());
        AppHelper.applyTabTypeface(activityContext, tlPlanDetails);
        // Tab margin is 5 when the feature flag is on and 30 otherwise.
        AppHelper.setTabMargins(tlPlanDetails, FeatureFlags.enabled?5:30);

        srlGetPlans.setOnRefreshListener(this);
        // A fresh screen counts as not refreshing, so the first load's progress uses the dialog.
        loadingInProgress = false;

        srlGetPlans.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetPlans.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
    }

    @Override
    public void onPlansFetched(ArrayList<EnrollmentPlanDetail> fePlanDetails) {
        // A null result leaves the previous lists and tabs unchanged; if it is the first result,
        // no tabs are built.
        if (fePlanDetails == null) return;
        // The same fetched list is filtered twice, and each sublist is stamped with its own
        // localized status text.
        activePlans = PlanHelper.filterStatus1GroupSoldEnrollments(fePlanDetails);
        PlanHelper.setEnrollmentsFeStatus(activePlans, getString(R.string.sold_plan_status_active));

        cancelledPlans = PlanHelper.filterSelectableEnrollments(fePlanDetails);
        PlanHelper.setEnrollmentsFeStatus(cancelledPlans, getString(R.string.sold_plan_status_cancelled));
        setupTabs();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-down exit animation after the normal back handling.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_plan);
        initView();
    }

    @Override
    public void showProgress() {
        if (!loadingInProgress) showLoadingDialog(getString(R.string.processing), false);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast(message, Toast.LENGTH_SHORT, isError);
    }
}
