/*
 * Shows one device's plans as a single list: the customer's enrollments grouped into status
 * sections, with the eligible plans to buy placed after the "Activation Pending" and "Active"
 * sections and before the past ones. newInstance packs the lists into fragment arguments, and
 * onViewCreated reads them back and builds TaggedValue rows. Each row's index is a layout ID, and
 * that one ID picks the inflated layout, the view holder and the tap action. Tapping an eligible
 * plan, or an active enrollment in the NORMAL category, opens PlanDetailsActivity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.List;

import app.config.ListUtilsKt;
import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.map.BaseFragment;
import app.onboarding.TaggedValue;
import adapters.AdapterBuilder;
import adapters.ListAdapter;
import list.holder.BindableViewHolder;
import mvp.BaseView;

import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.enrollmentplans.holder.VH_EnrollmentPlanDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SelectPlanDetail;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;

public class DeviceDetailPlanTabFragment extends BaseFragment
        implements AdapterBuilder.AdapterListener {

    /**
     * Argument keys: newInstance writes them and readArguments reads them, so both sides must use
     * these constants.
     */
    private static final String ELIGIBLE_PLANS_LIST = "eligible_plan_list";
    private static final String PURCHASED_PLANS_LIST = "purchased_plan_list";
    private static final String Source = "Source";
    private static final String FLOW = "flow";

    /**
     * Eligible plan groups from the arguments; also searched to find the group for a tapped plan.
     */
    private ArrayList<PlanGroup> planGroups;
    private ArrayList<EnrollmentPlanDetail> enrollmentPlans;

    private String source;
    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;

    @BindView(R.id.rvPlans)
    RecyclerView rvPlans;


    /**
     * Handed to every plan and enrollment view holder that createViewHolder builds.
     */
    RequestManager requestManager;

    /**
     * Rows for the adapter, rebuilt from scratch by each buildItems call.
     */
    private ArrayList<TaggedValue> items;


    public static DeviceDetailPlanTabFragment newInstance(ArrayList<PlanGroup> planGroups, ArrayList<EnrollmentPlanDetail> enrollmentPlans, String source, String flow) {
        DeviceDetailPlanTabFragment fragment = new DeviceDetailPlanTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ELIGIBLE_PLANS_LIST, planGroups);
        bundle.putParcelableArrayList(PURCHASED_PLANS_LIST, enrollmentPlans);
        bundle.putString(Source, source);
        bundle.putString(FLOW, flow);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Must run before buildItems, because buildItems works only from the fields set here.
     */
    private void readArguments() {
        if (getArguments() != null) {
            planGroups = getArguments().getParcelableArrayList(ELIGIBLE_PLANS_LIST);
            enrollmentPlans = getArguments().getParcelableArrayList(PURCHASED_PLANS_LIST);

            // getString with a default gives "" when the key is absent or holds null, so source is
            // non-null whenever arguments exist.
            source = getArguments().getString(Source, "");
        } else {
            // With no arguments both lists stay null, buildItems adds no rows, and the list is
            // hidden.
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }


    /**
     * This fragment is the adapter listener, so getView and createViewHolder below serve every
     * row, and taps go to onItemSelected.
     */
    private ListAdapter<TaggedValue> setupRecyclerView(final ArrayList<TaggedValue> list, final RecyclerView rvList) {

        ListAdapter<TaggedValue> adapter = new AdapterBuilder<TaggedValue>(context, this)
                .setClickable(true)
                .setOnItemClickListener((position, object) ->
                        onItemSelected(position, object))
                .build();
        rvList.setVisibility(View.VISIBLE);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);
        rvList.setHasFixedSize(false);
        // Nested scrolling is off so an enclosing scroll view handles scrolling, and up to 20
        // off-screen rows are kept built.
        rvList.setItemViewCacheSize(20);
        rvList.setDrawingCacheEnabled(true);
        rvList.setNestedScrollingEnabled(false);
        // Rows are published only after the layout manager and adapter are attached.
        adapter.publishResults(list);
        return adapter;
    }

    /**
     * Header rows carry item_header_layout as their index and fall through without any action.
     */
    private void onItemSelected(int position, Object value) {
        TaggedValue taggedValue = (TaggedValue) value;
        switch (taggedValue.getIndex()) {
            case R.layout.item_plan_detail:
                openPlanDetail((PlanDetail) taggedValue.getValue());
                break;
            case R.layout.item_subscription_plan_detail:
                openEnrollmentPlanDetail((EnrollmentPlanDetail) taggedValue.getValue());
                break;
        }
    }

    private void openEnrollmentPlanDetail(EnrollmentPlanDetail enrollmentPlan) {
        if (enrollmentPlan == null) return;

        // addSection stamped each row with its section's status, so taps on rows in the "Expired"
        // and "Canceled" sections stop here. Rows stamped "Benefit_used", "Transferred", "Plan
        // Upgraded" or "Plan Downgraded" pass this check, but no case below matches them. An
        // "Activation Pending" row only breaks, so only "Active" with "NORMAL" starts a screen.
        if (!TextUtils.isEmpty(enrollmentPlan.getFEStatus()) && !enrollmentPlan.getFEStatus().equalsIgnoreCase(
                "Expired") && !enrollmentPlan.getFEStatus().equalsIgnoreCase("Canceled")) {
            if (TextUtils.isEmpty(enrollmentPlan.getCategory())) {
                return;
            }
            // Only active plans of the NORMAL category open the details screen
            switch (enrollmentPlan.getFEStatus()) {
                case "Activation Pending":
                    switch (enrollmentPlan.getCategory()) {
                        case "NORMAL":
                        case "EMI":
                        case "SUBSCRIPTION":
                        case "ENROLLMENT":
                            break;
                    }
                    break;
                case "Active":
                    switch (enrollmentPlan.getCategory()) {
                        case "NORMAL":
                            // Passing true as isPushed makes PlanDetailsActivity show the back
                            // icon rather than the close cross.
                            startActivity(PlanDetailsActivity.newEnrollmentIntent(context, enrollmentPlan, source, flow, true));
                            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
                            break;
                        case "EMI":
                        case "SUBSCRIPTION":
                        case "ENROLLMENT":
                            break;
                    }
                    break;
            }

        }
    }

    private void openPlanDetail(PlanDetail planDetail) {
        if (planDetail == null) return;

        // PlanDetailsActivity shows the plan only when the group it gets is non-null with a
        // non-empty plan list, so finding the containing group matters here.
        PlanGroup planGroup = PlanHelper.findGroupContaining(planDetail, planGroups);
        startActivity(PlanDetailsActivity
                .newPlanIntent(context, planGroup, planDetail, source, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * An empty list adds nothing, so a section never appears as a bare header. For example, three
     * enrollments give one header row, titled with the first enrollment's display text, followed
     * by three detail rows. Every enrollment is stamped with the status before its rows are made,
     * which is what openEnrollmentPlanDetail later checks.
     */
    private void addSection(ArrayList<EnrollmentPlanDetail> enrollmentPlans, String status) {
        if (enrollmentPlans.size() > 0) {
            items.add(new TaggedValue(R.layout.item_header_layout, enrollmentPlans.get(0).getDisplayText()));
            PlanHelper.setEnrollmentsFeStatus(enrollmentPlans, status);
            items.addAll(new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_subscription_plan_detail, enrollmentPlans)));
        }
    }

    private void buildItems() {
        items = new ArrayList<>();

        // Pending and active enrollments come first, so they sit above the eligible plans.
        if (enrollmentPlans != null && enrollmentPlans.size() > 0) {
            ArrayList<EnrollmentPlanDetail> activationsPending = PlanHelper.filterActivationPendingEnrollments(enrollmentPlans);
            addSection(activationsPending, "Activation Pending");

            ArrayList<EnrollmentPlanDetail> active = PlanHelper.filterStatus1GroupSoldEnrollments(enrollmentPlans);
            addSection(active, "Active");
        }

        // The eligible header is added only when the groups hold at least one plan object.
        if (planGroups != null && planGroups.size() > 0) {
            List<PlanDetail> eligiblePlans = PlanHelper.getPlanObjectsOfGroups(planGroups);
            if (eligiblePlans.size() > 0) {
                items.add(new TaggedValue(R.layout.item_header_layout, getString(R.string.sold_plan_status_eligible_plans)));
                items.addAll(new ArrayList<>(ListUtilsKt.toActionItems(R.layout.item_plan_detail, eligiblePlans)));
            }
        }

        // Past, transferred, canceled, expired, upgraded and downgraded sections follow the
        // eligible plans, in that order.
        if (enrollmentPlans != null && enrollmentPlans.size() > 0) {
            ArrayList<EnrollmentPlanDetail> pastSubscription = PlanHelper.filterStatus10Enrollments(enrollmentPlans);
            addSection(pastSubscription, "Benefit_used");
            ArrayList<EnrollmentPlanDetail> transferredSubscription = PlanHelper.filterStatusMinus6Enrollments(enrollmentPlans);
            addSection(transferredSubscription, "Transferred");
            ArrayList<EnrollmentPlanDetail> cancelledSubscription = PlanHelper.filterSelectableEnrollments(enrollmentPlans);
            addSection(cancelledSubscription, "Canceled");
            ArrayList<EnrollmentPlanDetail> unpaidSubscription = PlanHelper.filterStatusMinus3Enrollments(enrollmentPlans);
            addSection(unpaidSubscription, "Expired");
            ArrayList<EnrollmentPlanDetail> upgradedSubscription = PlanHelper.filterStatus5Enrollments(enrollmentPlans);
            addSection(upgradedSubscription, "Plan Upgraded");
            ArrayList<EnrollmentPlanDetail> downgradedSubscription = PlanHelper.filterStatusMinus5Enrollments(enrollmentPlans);
            addSection(downgradedSubscription, "Plan Downgraded");
        }

        // With no rows at all, the list is hidden instead of being given an empty adapter.
        if (items != null && items.size() > 0) {
            setupRecyclerView(items, rvPlans);
        } else {
            rvPlans.setVisibility(View.GONE);
        }
    }

    /**
     * type is the row's layout ID; any other value throws, so each new row layout needs a case
     * here and in getView.
     */
    @Override
    public BindableViewHolder createViewHolder(View view, int type) {
        switch (type) {
            case R.layout.item_header_layout:
                return new VH_Header(view, true);

            case R.layout.item_plan_detail:
                return new VH_SelectPlanDetail(view, requestManager);

            case R.layout.item_subscription_plan_detail:
                return new VH_EnrollmentPlanDetails(view, requestManager, false);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    /**
     * Rows are inflated with attachToRoot false, because the RecyclerView attaches them itself.
     */
    @Override
    public View getView(ViewGroup parent, int type) {
        switch (type) {

            case R.layout.item_header_layout:
                return getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);

            case R.layout.item_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_plan_detail, parent, false);

            case R.layout.item_subscription_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_subscription_plan_detail, parent, false);
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before the rows are built from them.
        readArguments();
        buildItems();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgament_device_detail_plan_tab, container, false);
    }

    @Override
    protected BaseView createPresenter() {
        return null;
    }


    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.injectDeviceDetailPlanTabFragment(this);
    }
}
