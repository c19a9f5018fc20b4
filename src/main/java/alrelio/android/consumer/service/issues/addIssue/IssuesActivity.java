/*
 * Activity that hosts the issue-selection screen: its two static builders pack a product and
 * either a service request or invoice-claim arguments into intent extras, and onCreate reads them
 * back and places an IssuesFragment in issues_container. The extra keys written by the builders
 * and read in showIssuesFragment must stay the same strings. Dependencies come in through
 * ActivityInjector, and the activity supplies no BaseView of its own.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import activities.BaseActivity2;

import app.di3.ActivityInjector;

import com.alrelio.kaspersky.welratia.R;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.base.sdk.util.FragmentUtils;

public class IssuesActivity extends BaseActivity2 {

    /**
     * Builds the intent for the service-request path; InvoiceClaimArguments,
     * SelectedProductDetails and listener are left unset, so the fragment receives null for the
     * first two and 0 for listener.
     */
    public static Intent newIntentWithServiceRequest(Context context, ConsumerProduct cp,
                                                     ConsumerServiceRequest csr, boolean isPushed) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", cp);
        bundle.putParcelable("ConsumerServiceRequest", csr);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Builds the intent for the invoice-claim path; no ConsumerServiceRequest is set, so the
     * fragment receives null for it.
     */
    public static Intent newIntentWithInvoiceArguments(Context context, ConsumerProduct it, ProductDetails selectedProductDetails,
                                                       InvoiceForClaimArguments arguments, int listener, boolean isPushed) {
        Intent intent = new Intent(context, IssuesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", it);
        bundle.putParcelable("InvoiceClaimArguments", arguments);
        bundle.putParcelable("SelectedProductDetails", selectedProductDetails);
        bundle.putInt("listener", listener);
        bundle.putBoolean("isPushed", isPushed);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectIssuesActivity(this);
    }

    private void showIssuesFragment() {
        Bundle args = getIntent().getExtras();
        // With no extras at all, no fragment is added and the container stays empty.
        if (args != null) {
            // isPushed, a field of the base activity, is set from the extras before the fragment
            // is created and defaults to false when absent.
            isPushed = args.getBoolean("isPushed", false);
            ConsumerProduct cp = args.getParcelable("ConsumerProduct");
            ConsumerServiceRequest csr = args.getParcelable("ConsumerServiceRequest");
            InvoiceForClaimArguments arguments = args.getParcelable("InvoiceClaimArguments");
            ProductDetails productDetails = args.getParcelable("SelectedProductDetails");
            int listener = args.getInt("listener", 0);
            if (getSupportFragmentManager().findFragmentById(getContainerId()) == null) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getContainerId(),
                        IssuesFragment.newInstance(cp, csr, productDetails, arguments, false, "Raise a Request", listener), true);
            }
        }
    }

    @Override
    protected BaseView getView() {
        // Returns null because this activity has no presenter view of its own.
        return null;
    }

    @Override
    protected int getContainerId() {
        return R.id.issues_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        // This runs on every onCreate, including after a restore, but adds the fragment only when
        // the container is empty.
        showIssuesFragment();
    }

}
