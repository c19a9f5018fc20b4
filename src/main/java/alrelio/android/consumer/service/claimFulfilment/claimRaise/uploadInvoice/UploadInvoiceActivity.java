/*
 * Hosts the invoice upload screen. Static factory methods pack a listener code, the consumer
 * product and screen-specific extras into an intent. On creation the activity reads those extras
 * back to choose which UploadInvoiceFragment constructor fills its container: 10 passes the
 * service category, 16 hands over the whole extras bundle, and 11 passes claim arguments and
 * product details. Activity results are forwarded to whatever fragment sits in the container, and
 * a "closeActivationScreens" event on the EventBus finishes the activity.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.config.EventBus;

import app.di3.ActivityInjector;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;

import mvp.BaseView;

public class UploadInvoiceActivity extends BaseActivity2 {

    /**
     * Always stores isPushed as true, where the other factories take it as a parameter.
     * showInitialFragment never reads the plan details, purchase date or skipped-DOP flag itself,
     * so they reach the fragment only when listener is 16 and the whole bundle is passed on.
     */
    public static Intent newIntentWithPlanDetails(int listener, Context context, ConsumerProduct consumerProduct, ArrayList<PlanDetail> planDetails, String dateOfPurchase, boolean hasSkippedDop) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelableArrayList("PlanDetails", planDetails);
        bundle.putString("DateOfPurchase", dateOfPurchase);
        bundle.putBoolean("isPushed", true);
        bundle.putBoolean("HasSkippedDOP", hasSkippedDop);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectUploadInvoiceActivity(this);
    }

    @Override
    protected BaseView createPresenter() {
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.container_upload_invoice;
    }

    /**
     * isPushed is set before the early return, so a recreated activity still gets the flag while
     * keeping the fragment the fragment manager restored instead of stacking a second one.
     */
    private void showInitialFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean pushed = extras.getBoolean("isPushed", false);
            this.isPushed = pushed;
            if (getSupportFragmentManager().findFragmentById(getContainerId()) != null) {
                return;
            }
            // With no listener key this falls back to 11, the claim path; any value other than 10,
            // 16 or 11 leaves the container empty.
            int listener = extras.getInt("listener", 11);
            ConsumerProduct consumerProduct = (ConsumerProduct) extras.getParcelable("ConsumerProduct");
            // Each of these reads yields null when the chosen factory did not put the key, for
            // example newIntentWithServiceCategory sets no claim arguments or product details.
            String string = extras.getString("ServiceCategory");
            InvoiceForClaimArguments invoiceForClaimArguments = (InvoiceForClaimArguments) extras.getParcelable("InvoiceClaimArguments");
            ProductDetails productDetails = (ProductDetails) extras.getParcelable("SelectedProductDetails");
            if (listener == 10) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.newInstance(listener, consumerProduct, string, pushed), true);
            } else if (listener == 16) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.newInstanceFromBundle(extras), true);
            } else if (listener == 11) {
                // This branch ignores the isPushed extra and always passes true to the fragment.
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getContainerId(), UploadInvoiceFragment.newClaimInstance(listener, consumerProduct, invoiceForClaimArguments, productDetails, true), true);
            }
        }
    }

    /**
     * Puts every key that showInitialFragment reads, so the same intent fits listener 10, 11 or
     * 16.
     */
    public static Intent newIntentWithClaimArguments(int listener, Context context, ConsumerProduct consumerProduct, InvoiceForClaimArguments invoiceForClaimArguments, ProductDetails productDetails, String serviceCategory, boolean pushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("InvoiceClaimArguments", invoiceForClaimArguments);
        bundle.putParcelable("SelectedProductDetails", productDetails);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("isPushed", pushed);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets only the product and service category, which covers everything the listener 10 branch
     * uses.
     */
    public static Intent newIntentWithServiceCategory(Context context, ConsumerProduct consumerProduct, String serviceCategory, int listener, boolean pushed) {
        Intent intent = new Intent(context, UploadInvoiceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPushed", pushed);
        bundle.putInt("listener", listener);
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putString("ServiceCategory", serviceCategory);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The fragment found in the container receives every result, whatever the request code.
        getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated first, because the fragment transaction in
        // showInitialFragment targets a container view inside it.
        setContentView(R.layout.activity_upload_invoice);
        showInitialFragment();
        // The subscription is registered against this activity instance, and any event with that
        // name ends the screen.
        EventBus.subscribe("closeActivationScreens", this, event -> finishOnClose(event));
    }

    /**
     * The event payload is ignored; its arrival alone triggers finish.
     */
    private void finishOnClose(Object event) {
        finish();
    }
}
