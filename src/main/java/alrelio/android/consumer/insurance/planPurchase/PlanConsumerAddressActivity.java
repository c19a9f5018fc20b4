/*
 * Hosts the address step of plan purchase. newIntent stores purchase data as extras, and onCreate
 * sets the toolbar, reads back the required address params and the plan detail, then shows
 * ProfileFragmentPlaces in flContainer with them.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.di3.ActivityInjector;
import activities.BaseActivity2;
import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanPurchaseConsumerAddressParams;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;

public class PlanConsumerAddressActivity extends BaseActivity2 {

    /**
     * The keys used here must match readIntentExtras: only "requiredPaymentParamsLIST" and
     * "planDetail" are read back in this class.
     */
    public static Intent newIntent(Context context, ArrayList<PlanPurchaseConsumerAddressParams> requiredPaymentParams, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct consumerProduct, String ProductPurchaseCost, String MirrorTestReferenceID, String DiagnosisUUID, String DateOfPurchase) {
        Intent intent = new Intent(context, PlanConsumerAddressActivity.class);
        intent.putExtra("requiredPaymentParamsLIST", requiredPaymentParams);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ProductPurchaseCost", ProductPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", MirrorTestReferenceID);
        intent.putExtra("DiagnosisUUID", DiagnosisUUID);
        intent.putExtra("DateOfPurchase", DateOfPurchase);


        return intent;
    }

    ArrayList<PlanPurchaseConsumerAddressParams> requiredPaymentParams;
    PlanDetail planDetail;
    Intent intent;

    /**
     * Must run before loadAddressFragment; otherwise the fragment receives null params and a null
     * plan.
     */
    public void readIntentExtras() {
        intent = getIntent();
        requiredPaymentParams = intent.getParcelableArrayListExtra("requiredPaymentParamsLIST");
        planDetail = intent.getParcelableExtra("planDetail");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);
        // The toolbar shows the back icon when isPushed is set and the close cross otherwise.
        showMessage(activityContext.getString(R.string.select_address), R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
        readIntentExtras();
        loadAddressFragment();
    }

    private void loadAddressFragment() {
        // Passes the inherited flow along with the values read from the intent.
        showFragment(ProfileFragmentPlaces.newInstance(flow, true, requiredPaymentParams, planDetail));
    }



    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.injectPlanConsumerAddressActivity(this);
    }

    @Override
    protected BaseView createPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        // showFragment places fragments in this container, so the layout set in onCreate must
        // contain flContainer.
        return R.id.flContainer;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
