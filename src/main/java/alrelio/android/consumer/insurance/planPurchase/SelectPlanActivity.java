/*
 * Opens the plan selection screen and uses the extras put in by its two factory methods to choose
 * a fragment. A single plan group, or a one-element list, goes to SelectPlanFragment for one
 * wrapper. A list of several groups goes to StandardPlanSelectionFragment when the source is
 * "planBuyNow", and to SelectPlanFragment's list form otherwise. The toolbar title and back icon
 * follow the chosen path and the isPushed flag.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.di3.ActivityInjector;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.base.sdk.util.GeneralUtilsKt;

import activities.BaseActivity2;
import mvp.BaseView;

public class SelectPlanActivity extends BaseActivity2 {
    private String source = "";

    /**
     * Only the single-group intent carries deeplink data; the list intent leaves it out, and only
     * the StandardPlanSelectionFragment path reads it.
     */
    public static Intent newIntentForGroup(Context context, PlanTypeWrapper planGroup, String source, boolean isPushed, HashMap<String, String> hashMap) {
        Intent intent = new Intent(context, SelectPlanActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("Source", source);
        intent.putExtra("deeplinkData", hashMap);
        return intent;
    }

    public static Intent newIntentForGroups(Context context, ArrayList<PlanTypeWrapper> planGroups, String source, boolean isPushed) {
        Intent intent = new Intent(context, SelectPlanActivity.class);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("Source", source);
        return intent;
    }

    @Override
    protected int getContainerId() {
        return R.id.flContainer;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectSelectPlanActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_plan);
        // The base toolbar is hidden; showMessage at the end receives the title, colors and icon
        // instead.
        baseToolbar.setVisibility(View.GONE);
        Intent intent = getIntent();
        flow = "Buy a Plan";
        isPushed = intent.getBooleanExtra("isPushed", false);
        source = intent.getStringExtra("Source");
        String toolbarTitle = getString(R.string.select_plan);
        ArrayList<PlanTypeWrapper> planGroups = intent.getParcelableArrayListExtra("planGroups");
        // Example: source "planBuyNow" with 3 groups opens the standard selection with its own
        // title; 1 group or none falls to the next branch; 3 groups from any other source use the
        // list form.
        if (source.equalsIgnoreCase("planBuyNow") && planGroups != null && planGroups.size() > 1) {
            toolbarTitle = getString(R.string.standard_plan);
            showFragment(StandardPlanSelectionFragment.newInstance(intent.getStringExtra("Source"), planGroups, flow, GeneralUtilsKt.getSerializableCompact(intent, "deeplinkData", HashMap.class)));
        } else if (planGroups == null || planGroups.size() <= 1) {
            PlanTypeWrapper planGroup2 = (PlanTypeWrapper) intent.getParcelableExtra("planGroup");
            // A one-element list replaces the planGroup extra and switches the flow to "Action".
            if (planGroups != null && planGroups.size() == 1) {
                planGroup2 = planGroups.get(0);
                flow = "Action";
            }
            showFragment(SelectPlanFragment.newInstanceForWrapper(planGroup2, intent.getStringExtra("Source"), flow));
        } else {
            showFragment(SelectPlanFragment.newInstanceFromList(planGroups, intent.getStringExtra("Source"), flow));
        }
        // isPushed selects the back arrow; otherwise a close cross is shown.
        showMessage(toolbarTitle, R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);

    }
}
