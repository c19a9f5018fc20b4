/*
 * Shows the confirmation screen after a plan is bought or activated and, for purchases, lists more
 * plans the user can buy for the same product. Data enters through the extras set by
 * newPlanIntent, which readIntentExtras copies into fields before initView chooses between the
 * activation and purchase texts. In the purchase case initView asks PlanPresenter for plans. The
 * presenter answers through the PlanGroupView callbacks showProgress, hideProgress and showPlans,
 * and showPlans fills the list with a SelectPlanAdapter. A tap on a listed plan comes back through
 * onPlanClicked and opens PlanDetailsActivity, while the close button, the next button and the
 * back key all return to HomeActivity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import app.res.AppState2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrelio.kaspersky.welratia.R;

import eligibility.PlanGroupView;
import eligibility.PlanPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import app.config.BottomSheetUtils;
import app.config.DeviceInfo;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import mvp.BaseView;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public class PurchaseSuccessfulActivity extends BaseActivity implements SelectPlanAdapter.PlanClickListener, PlanGroupView {

    @Inject
    DeviceInfo purchaseHelper;
    @Inject
    PlanPresenter presenter;
    @Inject
    com.bumptech.glide.RequestManager imageLoader;

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvSelectPlans;
    @BindView(R.id.tvResponse)
    TextView tvResponse;
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.flEmptyPlans)
    FrameLayout flEmptyPlans;
    @BindView(R.id.tvBuyMore)
    TextView tvBuyMore;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlSuccess)
    RelativeLayout rlSuccess;

    /**
     * Filled only from intent extras; planDetail decides activation versus purchase and supplies
     * the header shown in the message.
     */
    private PlanDetail planDetail;
    private ConsumerProduct consumerProduct;
    private String dateOfPurchase;
    private int countryId;
    private boolean isActivation = false;
    /**
     * Set by each showPlans call and searched in onPlanClicked to find which group a tapped plan
     * belongs to.
     */
    private ArrayList<PlanGroup> planGroups;
    private PlanGroup planGroup;

    /**
     * The extra keys here must match the ones read in readIntentExtras. CLEAR_TOP means that if
     * this activity is already in the task, the activities above it are removed.
     */
    public static Intent newPlanIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, String purchaseDate, int countryId) {
        Intent intent = new Intent(context, PurchaseSuccessfulActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("PlanDetails", planDetail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("DateOfPurchase", purchaseDate);
        intent.putExtra("CountryID", countryId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Despite the name, this only asks the presenter for plans for the user's product and purchase
     * date; the result arrives later through showPlans.
     */
    private void submitPurchase(String purchaseDate) {
        presenter.fetchPlans(AppState2.getUserId(), consumerProduct.getConsumerProductID(), purchaseDate, consumerProduct.getFinishedGoodID(), purchaseHelper, countryId);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent != null) {
            planGroup = intent.getParcelableExtra("planGroup");
            planDetail = intent.getParcelableExtra("PlanDetails");
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            dateOfPurchase = intent.getStringExtra("DateOfPurchase");
            // A missing CountryID extra yields 0, which is then passed straight to the presenter.
            countryId = intent.getIntExtra("CountryID", 0);
            // A complimentary plan counts as an activation, which makes initView skip the plan
            // fetch.
            isActivation = PlanHelper.isComplimentary(planDetail);
        }
    }

    @OnClick({R.id.ivCross, R.id.tvNext})
    public void goToHome(View view) {
        Analytics.trackClick(view, getScreenName(), flow);
        Intent intent = new Intent(activityContext, HomeActivity.class);
        // With CLEAR_TOP, an existing HomeActivity in the task comes forward and everything above
        // it is cleared; finish then removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void initView() {
        baseToolbar.setVisibility(View.GONE);
        BottomSheetUtils.applyStatusBarColor(ContextCompat.getColor(activityContext, R.color.white), this);
        // An activation shows only the confirmation text. A purchase also shows the other plans on
        // offer, so only that branch fetches.
        if (isActivation) {
            tvTitle.setText(R.string.activated);
            tvResponse
                    .setText(String.format(getString(R.string.successfully_activated_plan), planDetail != null ? planDetail.getPlanHeader() : ""));
        } else {
            tvTitle.setText(R.string.purchased);
            tvResponse
                    .setText(String.format(getString(R.string.successfully_purchased_plan), planDetail != null ? planDetail.getPlanHeader() : ""));
            submitPurchase(dateOfPurchase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase_successful);
        // Must run before initView, which reads isActivation, planDetail and dateOfPurchase.
        readIntentExtras();
        initView();
    }

    @Override
    public void onPlanClicked(View view, Object data, int position) {

        if (view.getId() == R.id.rlPlanContainer) {
            Object selectedPlan = data;
            PlanGroup currentPlanGroup = null;
            PlanDetail planDetail = (PlanDetail) selectedPlan;

            // Defaults to the first group, then overwrites it with every group holding a plan
            // whose ID equals the tapped plan's, so the last match wins. For example, if plan 7 is
            // only in the second group, the second group is used; if it is in none, the first is
            // kept.
            currentPlanGroup = planGroups.get(0);
            for (PlanGroup planGroupRes : planGroups) {
                for (PlanDetail planDetailRes : planGroupRes.getPlanObject()) {
                    // IDs are compared by intValue so that two distinct Integer objects with the
                    // same value still match; null IDs never match.
                    if (planDetailRes.getPlanID() != null && planDetail.getPlanID() != null &&
                            planDetailRes.getPlanID().intValue() == planDetail.getPlanID().intValue())
                        currentPlanGroup = planGroupRes;
                }
            }

            Intent intent = PlanDetailsActivity.newPlanIntent(activityContext, currentPlanGroup, planDetail, null, true);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectPurchaseSuccessfulActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    public void onBackPressed() {
        goToHome(null);
    }

    @Override
    public void showPlans(ArrayList<PlanDetail> planDetails, ArrayList<PlanGroup> planGroupArrayList) {
        planGroups = planGroupArrayList;

        // Treats null and empty the same way: the empty-state frame replaces the list and the
        // buy-more link.
        if (planDetails == null || planDetails.isEmpty()) {
            flEmptyPlans.setVisibility(View.VISIBLE);
            rvSelectPlans.setVisibility(View.GONE);
            tvBuyMore.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSuccess.getLayoutParams();
            // Sets the success block's height to fill its parent, since there is no list below it
            // to share the screen with.
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            flEmptyPlans.setVisibility(View.GONE);
            rvSelectPlans.setVisibility(View.VISIBLE);

            // The adapter reports taps back to this activity through onPlanClicked.
            SelectPlanAdapter selectPlanAdapter = new SelectPlanAdapter(planDetails, activityContext, this, imageLoader);
            rvSelectPlans.setLayoutManager(new LinearLayoutManager(activityContext));
            rvSelectPlans.setAdapter(selectPlanAdapter);
            tvBuyMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PlanGroup getPlanGroup() {
        return planGroup;
    }

    @Override
    public void showProgress() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    public void showToastMessage(String message, boolean isError) {

    }
}
