/*
 * Hosts the claim form screen by placing a ClaimRaiseFragment in the layout's container. The
 * static createIntent method stores the launch arguments as extras under fixed string keys, and
 * onCreate reads them back under the same keys to build the fragment. Activity results with
 * request code 62 are passed on to whichever fragment occupies that container.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import app.di3.ActivityInjector;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;

import mvp.BaseView;

public class ClaimRaiseActivity extends BaseActivity2 {

    @Override
    protected BaseView createView() {
        // Supplies no view object to the base class; the screen's behaviour is carried by the
        // fragment instead.
        return null;
    }

    public static Intent createIntent(Context context,
                                      ConsumerProduct consumerProduct,
                                      ProductDetails selectedProduct,
                                      String serviceCategory,
                                      boolean pushed,
                                      boolean isDecisionMatrixEnabled,
                                      SoldPlanCoverageDetails soldPlanCoverageDetails) {

        // Each key here must match the one read in onCreate; if they differ, the read gets null
        // for objects and false for the flags, with no error.
        Intent intent = new Intent(context, ClaimRaiseActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("SelectedProductDetails", selectedProduct);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("isPushed", pushed);
        intent.putExtra("isDecisionMatrixEnabled", isDecisionMatrixEnabled);
        intent.putExtra("soldPlanCoverageDetails", soldPlanCoverageDetails);
        return intent;
    }

    @Override
    protected int getContainerId() {
        return R.id.container_claim_from;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 62 is forwarded. The receiver is whatever fragment currently sits in
        // getContainerId(), which onCreate fills with ClaimRaiseFragment on first creation; other
        // codes stop at the base class.
        if (requestCode == 62) {
            getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_claim_raise);

        Intent intent = getIntent();
        // Stored on the inherited isPushed field rather than a local, and defaults to false when
        // the extra is absent, as does the decision-matrix flag below.
        isPushed = intent.getBooleanExtra("isPushed", false);
        boolean isDecisionMatrixEnabled = intent.getBooleanExtra("isDecisionMatrixEnabled", false);
        ConsumerProduct consumerProduct = intent.getParcelableExtra("ConsumerProduct");
        ProductDetails selectedProductDetails = intent.getParcelableExtra("SelectedProductDetails");
        String serviceCategory = intent.getStringExtra("ServiceCategory");
        SoldPlanCoverageDetails soldPlanCoverageDetails = intent.getParcelableExtra("soldPlanCoverageDetails");

        // Runs only on the first creation; on recreation with a saved state the restored fragment
        // is kept.
        if (savedInstanceState == null) {
            // The fragment gets every extra except isPushed. Parcelables not supplied to
            // createIntent arrive here as null and are passed on unchanged.
            FragmentUtils.replaceFragment(getSupportFragmentManager(), getContainerId(), ClaimRaiseFragment.newInstance(consumerProduct, selectedProductDetails, serviceCategory, isDecisionMatrixEnabled, soldPlanCoverageDetails), true);
        }
    }

    @Override
    protected void inject(ActivityInjector injector) {
        // Hands this activity to the injector so its dependencies are set through the
        // activity-specific injection method.
        injector.injectClaimRaiseActivity(this);
    }
}
