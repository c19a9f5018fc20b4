/*
 * Shows a list of plans and opens the detail screen for the one that is tapped. Once the view
 * exists, arguments are read and loadPlans picks a source. If a PlanListProvider was attached or
 * set, its enrollment plans for the tab type are listed. Otherwise, unless the source is
 * "MyPlans", purchasable plan details are collected from the wrappers, and a single plan opens its
 * details at once and closes this screen. Items are wrapped as TaggedValue, whose index picks the
 * view holder, the layout and the click action, so these three switches have to stay in step.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.ListUtilsKt;
import app.config.PlanHelper;
import app.map.BaseFragment;
import app.onboarding.TaggedValue;
import app.di3.ActivityInjector;
import list.holder.BindableViewHolder;

import adapters.AdapterBuilder;
import adapters.ListAdapter;

import mvp.BaseView;

import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_EnrollmentPlanDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SelectPlanDetail;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectProductDetail;

public class SelectPlanFragment extends BaseFragment implements SelectPlanAdapter.PlanClickListener, AdapterBuilder.AdapterListener {
    @BindView(R.id.rvSelectPlan)
    RecyclerView rvSelectPlan;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;
    RequestManager requestManager;
    /**
     * Read from the "planGroup" argument, which holds the whole wrapper list rather than one
     * group.
     */
    private ArrayList<PlanTypeWrapper> planTypeWrappers;
    private PlanGroup planGroup;
    private String source;
    private ArrayList<EnrollmentPlanDetail> enrollmentPlans;
    private ListAdapter<TaggedValue> planAdapter;
    private int tabType;
    /**
     * Replaced in readArguments by the "planType" argument, which is null when absent; it is only
     * used in the empty message.
     */
    private String planType = "";
    private HashMap<String, String> deeplinkData;
    /**
     * Set in onAttach when the host implements the interface, or through setPlanProvider; when it
     * is non-null, loadPlans uses it instead of the wrappers.
     */
    private PlanListProvider planProvider;

    public static Bundle createArgs(ArrayList<PlanTypeWrapper> planTypeWrappers, String source, String flow) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("planGroup", planTypeWrappers);
        args.putString("Source", source);
        args.putString("flow", flow);
        return args;
    }

    /**
     * No wrapper list is passed, so planTypeWrappers is null after readArguments, and the list
     * comes from a PlanListProvider if one is present.
     */
    public static SelectPlanFragment newTabInstance( int tabType, String source, String flow,String planName) {
        SelectPlanFragment fragment = new SelectPlanFragment();
        Bundle bundle = createArgs(null, source, flow);
        bundle.putInt("tab_type", tabType);
        bundle.putString("planType",planName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SelectPlanFragment newInstanceFromList(ArrayList<PlanTypeWrapper> planTypeWrappers, String source, String flow) {
        SelectPlanFragment planFragment = new SelectPlanFragment();
        Bundle args = createArgs(planTypeWrappers, source, flow);
        planFragment.setArguments(args);
        return planFragment;
    }

    /**
     * The single wrapper is put in a one-element list so that the same argument key and the same
     * reading code serve every factory.
     */
    public static SelectPlanFragment newInstanceForWrapper(PlanTypeWrapper wrapper, String source, String flow) {
        ArrayList<PlanTypeWrapper> wrapperList = new ArrayList<>();
        wrapperList.add(wrapper);
        SelectPlanFragment planFragment = new SelectPlanFragment();
        Bundle args = createArgs(wrapperList, source, flow);
        planFragment.setArguments(args);
        return planFragment;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectSelectPlanFragment(this);
    }

    private void readArguments() {
        if (getArguments() != null) {
            // None of this class's factories set "deeplinkData", so it stays null unless a caller
            // adds it to the bundle.
            deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            planTypeWrappers = getArguments().getParcelableArrayList("planGroup");
            source = getArguments().getString("Source", "");
            // Defaults to 0 when the argument is absent.
            tabType = getArguments().getInt("tab_type");
            planType = getArguments().getString("planType");
        } else {
            // Without arguments only a toast appears; the fields keep their defaults, and
            // onViewCreated still goes on to loadPlans.
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    private void dispatchItemClick(int position, Object item) {
        TaggedValue taggedValue = (TaggedValue) item;
        // The index tells which model the value holds: 100 for PlanDetail, the subscription layout
        // id for EnrollmentPlanDetail, and 101 for ProductDetails. Any other index, such as the
        // header layout, does nothing.
        switch (taggedValue.getIndex()) {
            case 100:
                PlanDetail planDetail = (PlanDetail) taggedValue.getValue();
                openPlanDetails(planDetail);
                break;
            case R.layout.item_subscription_plan_detail:
                EnrollmentPlanDetail enrollmentPlanDetail = (EnrollmentPlanDetail) taggedValue.getValue();
                openEnrollmentPlanDetails(enrollmentPlanDetail);
                break;
            case 101:
                ProductDetails details = (ProductDetails) taggedValue.getValue();
                openProductDetails(details);
                break;
        }
    }

    private void openEnrollmentPlanDetails(EnrollmentPlanDetail enrollmentPlanDetail) {
        if (enrollmentPlanDetail == null) {
            return;
        }
        // A plan whose group-sold status is null or -3 is not opened.
        if (enrollmentPlanDetail.getGroupSoldPlanStatus() == null || enrollmentPlanDetail.getGroupSoldPlanStatus() == -3) {
            return;
        }
        startActivity(PlanDetailsActivity.newEnrollmentIntent(context, enrollmentPlanDetail, source, flow, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openPlanDetails(PlanDetail planDetail) {
        if (planDetail == null) {
            return;
        }
        // The group found is also kept in the field; it is null when no wrapper knows the plan's
        // group.
        planGroup = findPlanGroup(planDetail);
        startActivity(PlanDetailsActivity.newDeepLinkIntent(context, planGroup, planDetail, source, true, deeplinkData));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * The group is looked up in each wrapper in turn, and the first match is used. This fails if
     * the wrapper list is null.
     */
    private PlanGroup findPlanGroup(PlanDetail planDetail) {
        for (PlanTypeWrapper wrapper : planTypeWrappers) {
            PlanGroup group = wrapper.getPlanGroup(planDetail.getGroup());
            if (group != null) {
                return group;
            }
        }
        return null;
    }

    private void openProductDetails(ProductDetails prouductDetails) {
        if (prouductDetails == null) {
            return;
        }
        startActivity(PlanDetailsActivity.newProductIntent(context, prouductDetails, source, true));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void showEmptyMessage() {
        rvSelectPlan.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        // The plan type name goes into the format placeholder of the no-plans message.
        tvEmptyMessage.setText(String.format(context.getString(R.string.no_plan_message), planType));
    }

    private void showPlanList(ArrayList<TaggedValue> planDetails) {
        // A new adapter is built on each call. Row clicks go to dispatchItemClick, and because
        // this fragment is passed as the listener, view creation comes back to getView and
        // createViewHolder.
        planAdapter = new AdapterBuilder<>(context, this)
                .enableClicks(true)
                .setOnItemClickListener((position, item) -> dispatchItemClick(position, item))
                .build();
        tvEmptyMessage.setVisibility(View.GONE);
        rvSelectPlan.setVisibility(View.VISIBLE);
        rvSelectPlan.setLayoutManager(new LinearLayoutManager(context));
        rvSelectPlan.setAdapter(planAdapter);
        rvSelectPlan.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views that can come back without being bound again.
        rvSelectPlan.setItemViewCacheSize(20);
        rvSelectPlan.setDrawingCacheEnabled(true);
        planAdapter.publishResults(planDetails);
    }

    @Override
    public BindableViewHolder createViewHolder(View v, int viewType) {
        // Every viewType needs a case both here and in getView; a type with no case throws
        // TypeNotSupportedException.
        switch (viewType) {
            case 100:
                return new VH_SelectPlanDetail(v, requestManager);
            case R.layout.item_subscription_plan_detail:
                return new VH_EnrollmentPlanDetails(v, requestManager, true);
            case 101 :
                return new VH_SelectProductDetail(v, requestManager, false);
            case R.layout.item_header_layout :
                return new VH_Header(v, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    @Override
    public View getView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                // Tag 100 rows use the same item_plan_detail layout as SelectPlanAdapter.
                return getLayoutInflater().inflate(R.layout.item_plan_detail, parent, false);
            case R.layout.item_subscription_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_subscription_plan_detail, parent, false);
            case 101 :
                return getLayoutInflater().inflate(R.layout.item_product_detail, parent, false);
            case R.layout.item_header_layout :
                return getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host implements the interface, it replaces any provider set earlier through
        // setPlanProvider.
        if (context instanceof PlanListProvider) {
            planProvider = (PlanListProvider) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments have to be read before loading, because loadPlans depends on tabType, source
        // and planTypeWrappers.
        readArguments();
        loadPlans();
    }

    private void loadPlans() {
        ArrayList<TaggedValue> planData = new ArrayList<>();
        // On the provider path the method returns after showing either the list or the empty
        // message, so the wrappers are never looked at.
        if (planProvider != null) {
            enrollmentPlans = planProvider.getEnrollmentPlans(tabType);
            // A null list and an empty list both show the empty message.
            if (enrollmentPlans == null || enrollmentPlans.size() <= 0) {
                showEmptyMessage();
            } else {
                planData.addAll(ListUtilsKt.toActionItems(R.layout.item_subscription_plan_detail, new ArrayList<>(enrollmentPlans)));
                showPlanList(planData);
            }
            return;
        }
        // For the MyPlans source neither a list nor the empty message is shown.
        if (isMyPlansSource()) {
            return;
        }
        List<PlanDetail> planDetails = PlanHelper.collectPurchasableDetails(planTypeWrappers);
        // With zero plans a toast appears, and showPlanList still runs with an empty list. With
        // one plan the list is skipped and its details open directly. With two or more, each
        // detail becomes an item tagged 100; for example, two details give two rows.
        if (planDetails.size() == 0) {
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        } else if (planDetails.size() == 1) {
            planGroup = findPlanGroup(planDetails.get(0));
            startActivity(PlanDetailsActivity.newPlanIntent(context, planGroup, planDetails.get(0), source, true));
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            // Returns so that no list is built for a screen that is closing.
            finish();
            return;
        } else {
            planData.addAll(ListUtilsKt.toActionItems(100, new ArrayList<>(planDetails)));
        }
        showPlanList(planData);
    }

    @Override
    public void onPlanClicked(View view, Object object, int position) {
        // Only taps on the plan container are handled; other view ids do nothing.
        switch (view.getId()) {
            case R.id.rlPlanContainer:
                PlanDetail planDetail = (PlanDetail) object;
                openPlanDetails(planDetail);
                break;
        }
    }

    private boolean isMyPlansSource() {
        // The match ignores case, so "myplans" also counts; an empty or null source never matches.
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("MyPlans");
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_plan, container, false);
    }

    /**
     * Plans are loaded once in onViewCreated, so this has to be called before then to take effect.
     */
    public void setPlanProvider(PlanListProvider planListProvider) {
        this.planProvider = planListProvider;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    public interface PlanListProvider {
        ArrayList<EnrollmentPlanDetail> getEnrollmentPlans(int tabType);
    }
}
