/*
 * Shows details for one plan, built from one of three inputs: a product, a plan group with a plan,
 * or an existing enrollment. The factory methods write extras under fixed keys, and onCreate
 * checks them in that order to pick the fragment and the toolbar title. The hosted fragment in
 * flContainer also receives forwarded activity results and, as a plan fragment, the location
 * chosen in SelectLocationFragment.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.di3.ActivityInjector;
import activities.BaseActivity2;
import mvp.BaseView;

import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.EnrollmentPlanDetailsFragment;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;

public class PlanDetailsActivity extends BaseActivity2  implements SelectLocationFragment.LocationSelectionListener {

    /**
     * Only this factory sets "flow"; intents from the other factories give a null flow in
     * onCreate.
     */
    public static Intent newEnrollmentIntent(Context context, EnrollmentPlanDetail enrollmentPlanDetail, String source,String flow,boolean isPushed) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        intent.putExtra("screenTag", source);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flow", flow);
        return intent;
    }

    public static Intent newProductIntent(Context context, ProductDetails productDetails, String source, boolean isPushed) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("ProductDetail", productDetails);
        intent.putExtra("screenTag", source);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    public static Intent newPlanIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, String source, boolean isPushed) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("PlanDetails", planDetail);
        intent.putExtra("screenTag", source);
        intent.putExtra("isPushed", isPushed);
        return intent;
    }

    /**
     * Adds the deep link data to a plain plan intent; onCreate reads it in the plan branch and
     * hands it to the fragment.
     */
    public static Intent newDeepLinkIntent(Context context, PlanGroup planGroup, PlanDetail planDetail, String source, boolean isPushed, HashMap<String,String> dataHashMap) {
        Intent intent = newPlanIntent(context, planGroup, planDetail, source, isPushed);
        intent.putExtra("deeplinkData", dataHashMap);
        return intent;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The result is passed to the fragment currently in the container, so that fragment sees
        // results of screens started through this activity.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_details);

        Intent intent = getIntent();
        // isPushed is read here, before showMessage uses it to choose the toolbar icon.
        isPushed = intent.getBooleanExtra("isPushed", false);
        ProductDetails productDetails = intent.getParcelableExtra("ProductDetail");
        PlanGroup planGroup = intent.getParcelableExtra("planGroup");
        PlanDetail planDetail = intent.getParcelableExtra("PlanDetails");
        EnrollmentPlanDetail enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");
        String source = intent.getStringExtra("screenTag");
        String flow = intent.getStringExtra("flow");

        // Stays "" if no branch sets it, so the toolbar title is empty.
        String header = "";
        // Product details win over everything else; an intent holding both ProductDetail and
        // planGroup shows the product.
        if (productDetails != null) {
            header = productDetails.getPlanHeader();
            showFragment(PlanDetailsFragment.newInstanceForProduct(productDetails, Optional.orElse(source, "").get(),"Buy a Plan"));
        } else if (planGroup != null && planGroup.getPlanObject() != null && !planGroup.getPlanObject().isEmpty() && planDetail != null) {
            // Requires a group with a non-empty plan list and a plan; plain plan intents and deep
            // link intents both use the deep link fragment.
            header = planDetail.getPlanHeader();
            showFragment(PlanDetailsFragment.newInstanceForDeeplink((PlanGroup) intent.getParcelableExtra("planGroup"), (PlanDetail) intent.getParcelableExtra("PlanDetails"), intent.getStringExtra("screenTag"), "Buy a Plan",GeneralUtilsKt.getSerializableCompact(intent, "deeplinkData",HashMap.class)));
        } else if (enrollmentPlanDetail != null && !TextUtils.isEmpty(enrollmentPlanDetail.getCategory())) {
            // "EMI" and "SUBSCRIPTION" show no fragment. "ENROLLMENT" shows a fragment but leaves
            // the header at "", so its title is empty.
            switch (enrollmentPlanDetail.getCategory()) {
                case "NORMAL":
                    // An empty plan header becomes a single space; the enrollment is wrapped as
                    // ProductDetails so that it reuses the product fragment.
                    header = TextUtils.isEmpty(enrollmentPlanDetail.getPlanHeader()) ? " " : enrollmentPlanDetail.getPlanHeader();
                    showFragment(PlanDetailsFragment.newInstanceForProduct(new ProductDetails(enrollmentPlanDetail), Optional.orElse(source, "").get(),"Buy a Plan"));
                    break;
                case "EMI":
                    break;
                case "SUBSCRIPTION":
                    break;
                case "ENROLLMENT":
                    showFragment(EnrollmentPlanDetailsFragment.newInstance(enrollmentPlanDetail,flow));
                    break;
            }
        }
        // Optional.orElse turns a null plan header into "".
        showMessage(Optional.orElse(header, "").get(), R.color.toolbar_text, R.color.toolbar, isPushed ? R.drawable.ic_back : R.drawable.ic_back_cross);
    }

    @Override
    public void onLocationSelected(State selectedState, String enteredZip) {
        // The container's fragment is cast to PlanDetailsFragment so it can receive the chosen
        // state and zip code.
        PlanDetailsFragment fragment = (PlanDetailsFragment) getSupportFragmentManager().findFragmentById(getContainerId());
        fragment.onLocationSelected(selectedState, enteredZip);
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.injectPlanDetailsActivity(this);
    }

    @Override
    protected BaseView createPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.flContainer;
    }

}
