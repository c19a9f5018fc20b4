/*
 * Shows the confirmation screen that follows a submitted service request or claim, picking both
 * its fragment and its back-press target from the integer "listener" extra. The static factories
 * pack the product, request objects and the "flow" string into intent extras under fixed string
 * keys. onCreate reads them through readArguments, which caches fields and calls initView to put a
 * fragment in the container, handing it the whole extras bundle. onBackPressed switches on the
 * same listenerId, so a new listener value has to be handled in both switches.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.di3.ActivityInjector;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments.DownloadPickupDocumentsFragment;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.base.sdk.util.FragmentUtils;

import alrelio.android.consumer.base.activity.BaseActivity;

import mvp.BaseView;

public class RaiseRequestResponseActivity extends BaseActivity {

    /**
     * Product passed on to device details and track request when leaving; setConsumerProduct can
     * replace it.
     */
    private ConsumerProduct product;
    /**
     * Only set by initView for listener 5 or 6; when present, openTrackRequest turns it into a
     * service request.
     */
    private ConsumerClaimRequest claimRequest;
    private ConsumerServiceRequest serviceRequest;
    /**
     * The bundle read in readArguments; initView adds "CanAddIssue" to it before passing it on to
     * a fragment.
     */
    private Bundle intentExtras;
    /**
     * Read from "listener" with a default of 0, so a missing extra matches no case: no fragment is
     * shown and back falls through to the default handling.
     */
    private int listenerId;
    private FragmentManager fragmentManager;
    private EnrollmentPlanDetail enrollmentPlanDetail;


    /**
     * "flow" is put straight on the intent while the other values go into a bundle; putExtras
     * merges both into one extras set.
     */
    public static Intent newIntent(Context context, ConsumerProduct consumerProduct, int listener, String flow) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putInt("listener", listener);
        intent.putExtra("flow", flow);
        intent.putExtras(extras);
        return intent;
    }

    public static Intent newIntentWithEnrollmentPlan(Context context, ConsumerProduct consumerProduct, int listener
            , String flow, EnrollmentPlanDetail enrollmentPlan) {

        // newIntent always adds extras, so getExtras below is not null here.
        Intent intent = newIntent(context, consumerProduct, listener, flow);
        // getExtras hands back a copy, so without the putExtras call below the plan detail would
        // never reach the intent.
        Bundle bundle = intent.getExtras();
        bundle.putParcelable("enrollment_plan_detail", enrollmentPlan);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * With listener 5 or 6 the claim request is checked first in initView, so this intent shows
     * the response fragment.
     */
    public static Intent newClaimIntent(Context context, ConsumerProduct consumerProduct, ConsumerClaimRequest claimRequest,
                                        String serviceCategory, ProductDetails productDetails, int listener, String flow) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = buildArguments(consumerProduct, productDetails, serviceCategory, listener);
        bundle.putParcelable("ConsumerClaimRequest", claimRequest);
        intent.putExtra("flow", flow);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * The caller's flags, such as task-clearing ones, are added as given; this intent puts no
     * "ServiceModeType" into the shared argument builder.
     */
    public static Intent newServiceRequestIntentWithFlags(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest serviceRequest,
                                                          String serviceModeType, int listener, int flags, String flow) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        bundle.putString("ServiceModeType", serviceModeType);
        bundle.putInt("listener", listener);
        intent.addFlags(flags);
        intent.putExtra("flow", flow);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * "showDropOffDetails" and "ReferenceID" are only stored here and passed on to the hosted
     * fragment inside the extras.
     */
    public static Intent newServiceRequestIntentWithDropOff(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest serviceRequest,
                                                            String referenceId, int listener, String flow, boolean isDropOff) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", consumerProduct);
        bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        bundle.putString("ReferenceID", referenceId);
        intent.putExtra("flow", flow);
        bundle.putInt("listener", listener);
        bundle.putBoolean("showDropOffDetails", isDropOff);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent newServiceRequestIntentWithDetails(Context context, ConsumerProduct consumerProduct, ConsumerServiceRequest serviceRequest,
                                                            String serviceCategory, ProductDetails productDetails, int listener, String flow) {
        Intent intent = new Intent(context, RaiseRequestResponseActivity.class);
        Bundle bundle = buildArguments(consumerProduct, productDetails, serviceCategory, listener);
        bundle.putParcelable("ConsumerServiceRequest", serviceRequest);
        intent.putExtra("flow", flow);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_request_response);
        // Must be set before readArguments, since initView uses it to place the fragment.
        fragmentManager = getSupportFragmentManager();

        readArguments();
    }

    @Override
    protected BaseView createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    private void readArguments() {
        intentExtras = getIntent().getExtras();
        // With no extras nothing is read and initView is not called, so the container stays empty.
        if (intentExtras != null) {
            product = intentExtras.getParcelable("ConsumerProduct");
            isPushed = intentExtras.getBoolean("isPushed", false);
            listenerId = intentExtras.getInt("listener");
            enrollmentPlanDetail = intentExtras.getParcelable("enrollment_plan_detail");
            initView();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("Action : " + listenerId);
        // Example: listener 5 or 6 opens request tracking, 7 just closes with a slide-out, 3 and
        // 27 open device screens; any other value uses the default back behaviour.
        switch (listenerId) {
            case 3:
                openDeviceDetails();
                return;

            case 27:
                openMyDevices();
                return;

            case 7:
                finish();
                overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
                return;

            case 5:
            case 6:
                openTrackRequest();
                return;


        }

        super.onBackPressed();
    }

    private void openDeviceDetails() {
        startActivity(DeviceDetailsActivity.createIntent(activityContext, product, false, flow));
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_up_bottom);
    }

    private void openTrackRequest() {
        // Builds a service request from the claim's five IDs so tracking always gets a
        // ConsumerServiceRequest; this replaces any service request read from the extras. If
        // neither was provided, null is passed on.
        if (claimRequest != null) {
            serviceRequest = new ConsumerServiceRequest();
            serviceRequest.setConsumerServiceRequestID(claimRequest.getConsumerServiceRequestID());
            serviceRequest.setServiceTypeID(claimRequest.getServiceTypeID());
            serviceRequest.setConsumerID(claimRequest.getConsumerID());
            serviceRequest.setConsumerProductID(claimRequest.getConsumerProductID());
            serviceRequest.setReferenceID(claimRequest.getReferenceID());
        }
        // NEW_TASK together with CLEAR_TASK empties the task, so back from tracking cannot return
        // to this screen.
        startActivity(TrackRequestActivity.newIntent(activityContext, product,
                serviceRequest, "RequestSubmittedScreen", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                , flow));
        finish();

        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Shared by the claim and detailed service request factories; callers add their own request
     * object and "flow".
     */
    private static Bundle buildArguments(ConsumerProduct consumerProduct, ProductDetails productDetails,
                                         String serviceCategory, int listener) {
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putParcelable("SelectedProductDetails", productDetails);
        extras.putString("ServiceCategory", serviceCategory);
        extras.putInt("listener", listener);
        return extras;
    }

    private void openMyDevices() {
        // Passes the cached enrollment plan, which is null unless the intent came from
        // newIntentWithEnrollmentPlan.
        Intent intent = MyDevicesActivity.createPlanDetailIntent(activityContext, "", 28,
                "fetch_added_device", flow, enrollmentPlanDetail);
        // CLEAR_TOP reuses an existing MyDevicesActivity in the task and drops the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectRaiseRequestResponseActivity(this);
    }

    public void initView() {
        // The hosted fragments are shown without the base toolbar.
        baseToolbar.setVisibility(View.GONE);
        switch (listenerId) {
            case 3:
            // 3 and 27 show the response fragment with the extras unchanged, so "CanAddIssue" is
            // not set for them.
            case 27:
                FragmentUtils.replaceFragment(fragmentManager, getContainerId(),
                        RaiseRequestResponseFragment.newInstance(intentExtras), true, R.anim.stay, R.anim.stay);
                break;

            case 5:
            case 6:

                // A claim takes priority over a service request; both branches show the same
                // fragment, and when neither is present no fragment is added.
                claimRequest = intentExtras.getParcelable("ConsumerClaimRequest");
                serviceRequest = intentExtras.getParcelable("ConsumerServiceRequest");
                if (claimRequest != null) {
                    // Written into the shared bundle before newInstance so the fragment receives
                    // it.
                    intentExtras.putBoolean("CanAddIssue", false);
                    FragmentUtils.replaceFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(intentExtras), true, R.anim.stay, R.anim.stay);
                } else if (serviceRequest != null) {
                    intentExtras.putBoolean("CanAddIssue", false);
                    FragmentUtils.replaceFragment(fragmentManager, getContainerId(),
                            RaiseRequestResponseFragment.newInstance(intentExtras), true, R.anim.stay, R.anim.stay);
                }
                break;
            case 7:
                // Listener 7 needs a service request; without one no fragment is shown, though
                // back still just finishes.
                serviceRequest = intentExtras.getParcelable("ConsumerServiceRequest");
                if (serviceRequest != null) {
                    FragmentUtils.replaceFragment(fragmentManager, getContainerId(),
                            DownloadPickupDocumentsFragment.newInstance(intentExtras), true, R.anim.stay, R.anim.stay);
                }
                break;
        }
    }

    @Override
    protected int getContainerId() {
        // Target container for every fragment replaced in initView.
        return R.id.raise_request_response_container;
    }

    /**
     * Replaces the product used when navigating away on back press.
     */
    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.product = consumerProduct;
    }
}
