/*
 * Lists the purchasable plan wrappers, one row per wrapper, and opens the next step for the one
 * that is tapped. readArguments takes the wrappers from the "planGroups" argument. If that
 * argument is absent, it uses the locally stored eligible plans as filtered by PlanHelper, and it
 * shows an error toast and closes when none are left. A wrapper with several plan details opens
 * plan selection for that group, and one with a single detail opens that plan's details; both pass
 * the deeplink data on.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config.PlanHelper;
import app.di3.ActivityInjector;
import app.map.BaseFragment;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import prefs.AppPrefs;

import mvp.BaseView;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.standardPlanSelection.VH_PlanSelectionModel;

public class StandardPlanSelectionFragment extends BaseFragment {
    @BindView(R.id.rv_standard_plans)
    RecyclerView rvPlans;

    private List<PlanTypeWrapper> planWrappers;
    private String source;
    RequestManager requestManager;
    private HashMap<String, String> deeplinkData;

    public static StandardPlanSelectionFragment newInstance(String source, ArrayList<PlanTypeWrapper> data, String flow, HashMap<String, String> deeplinkData) {
        StandardPlanSelectionFragment planSelectionFragment = new StandardPlanSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("planGroups", data);
        args.putString("Source", source);
        args.putString("flow", flow);
        args.putSerializable("deeplinkData", deeplinkData);
        planSelectionFragment.setArguments(args);
        return planSelectionFragment;
    }

    private void readArguments() {
        if (getArguments() != null) {
            planWrappers = getArguments().getParcelableArrayList("planGroups");
            source = getArguments().getString("Source", "");
            deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            // Null means no list was passed, so the stored "eligiblePlansLocal" value is cast to a
            // wrapper list and filtered down to purchasable wrappers.
            if (planWrappers == null) {
                planWrappers = PlanHelper.getPurchasableWrappers((List<PlanTypeWrapper>) AppPrefs.get("eligiblePlansLocal"));
            }
            // An empty list shows a toast and closes the screen; onViewCreated still goes on to
            // setupPlanList afterwards.
            if (planWrappers.isEmpty()) {
                alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
                finish();
            }
        } else {
            // Missing arguments count as an error: a toast is shown and the screen closes.
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
            finish();
        }
    }

    private void onWrapperClicked(int position, Object item) {
        PlanTypeWrapper wrapper = (PlanTypeWrapper) item;
        // Taps on a wrapper with no plans are ignored.
        if (!wrapper.hasPlans()) {
            return;
        }
        // For example, a wrapper with 3 details opens SelectPlanActivity for the group, while one
        // with exactly 1 opens PlanDetailsActivity, using the group found for that plan in the
        // same wrapper. Both pass the fixed source "Action", not the source read from the
        // arguments.
        if (wrapper.getAllPlanDetails().size() > 1) {
            context.startActivity(SelectPlanActivity.newIntentForGroup(context, wrapper, "Action", true, deeplinkData));
        } else {
            PlanDetail planDetail = wrapper.getAllPlanDetails().get(0);
            context.startActivity(PlanDetailsActivity.newDeepLinkIntent(context,
                    wrapper.getPlanGroup(planDetail.getGroup()), planDetail, "Action", true, deeplinkData));
        }
    }

    private void setupPlanList() {
        // Rows are created through createPlanHolder, so each holder gets this fragment's
        // RequestManager; row clicks go to onWrapperClicked.
        RecyclerAdapter planAdapter = new RecyclerAdapterBuilder<PlanTypeWrapper>(context, PlanTypeWrapper.class, R.layout.item_standard_plans_selection,
                view -> createPlanHolder(view))
                .setItems(planWrappers)
                .enableClicks(true)
                .setOnItemClickListener((position, item) -> onWrapperClicked(position, item))
                .build();
        rvPlans.setVisibility(View.VISIBLE);
        rvPlans.setLayoutManager(new LinearLayoutManager(context));
        rvPlans.setAdapter(planAdapter);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectStandardPlanSelectionFragment(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first because setupPlanList uses planWrappers.
        readArguments();
        setupPlanList();
    }

    private VH_PlanSelectionModel createPlanHolder(View v) {
        return new VH_PlanSelectionModel(v, requestManager);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_standard_plan, container, false);
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }
}
