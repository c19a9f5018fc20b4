/*
 * Hosts the scheduling flow for a service request and picks which screen opens first. onCreate
 * sets the layout and stores the fragment manager before initView reads the intent extras. The
 * mode flags are checked in a fixed order: change of location, then reschedule, then pickup.
 * Without one of them, the service type ID and the saved favourite location choose an address,
 * time-slot, confirm or issues fragment for the container. On the non-mode paths the same extras
 * bundle is also captured by a "productVerified" event subscription that swaps in a newer
 * ConsumerProduct, and activity results are passed on to the fragment in the container.
 */
package alrelio.android.consumer.service.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import activities.BaseActivity2;

import app.config.AppConfigHelper;
import app.config.EventBus;

import app.di3.ActivityInjector;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import mvp.BaseView;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.schedule.address.AddressFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.base.sdk.util.FragmentUtils;

public class ScheduleActivity extends BaseActivity2 {

    /**
     * Set in onCreate before initView runs, and initView relies on it being non-null.
     */
    private FragmentManager fragmentManager;

    /**
     * Called from the event subscription with any payload; only a ConsumerProduct replaces the
     * "ConsumerProduct" entry of the bundle, and anything else is ignored.
     */
    private static void updateConsumerProduct(Bundle mBundle, Object response) {
        if (response instanceof ConsumerProduct) {
            mBundle.remove("ConsumerProduct");
            mBundle.putParcelable("ConsumerProduct", (ConsumerProduct) response);
            Logger.info("Updating consumer product: ScheduleActivity");
        }
    }

    /**
     * A location ID of 0 (no saved favourite location) opens the address screen tagged "Consumer
     * address". A saved location opens the confirm screen when the request's brand is enabled,
     * otherwise the time-slot screen; for example, ID 42 with the brand disabled gives
     * TimeSlotFragment.
     */
    private void showNextSchedulingStep(Bundle b, ConsumerServiceRequest consumerServiceRequest, boolean isBrandEnabled) {
        if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
        } else {
            if(isBrandEnabled) {
                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), ConfirmRequestFragment.newInstance(b), true);
            }else{
                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
            }
        }
    }

    private void initView() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // Stored in a field inherited from BaseActivity2 and read before any branch, so it is
            // set even when no fragment is added.
            isPushed = b.getBoolean("isPushed", false);
            ConsumerServiceRequest consumerServiceRequest = b.getParcelable("ConsumerServiceRequest");
            boolean isReschedulable = b.getBoolean("isReschedulable", false);
            boolean isSchedulePickup = b.getBoolean("isSchedulePickup", false);
            boolean isChangeServiceLocation = b.getBoolean("isChangeServiceLocation", false);

            // On recreation with a saved state the restored fragment is kept.
            if (consumerServiceRequest != null && fragmentManager.findFragmentById(getContainerId()) == null) {

                // The brand flag is looked up once and shared by every branch below.
                boolean isBrandEnabled = AppConfigHelper.isBrandEnabled(consumerServiceRequest.getBrandID());

                // These three flows return early and do not listen for product verification
                if(isChangeServiceLocation){
                    FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                    return;
                }else if (isReschedulable) {
                    // Reschedule is only offered for brands that are not enabled; for an enabled
                    // brand a generic error toast is shown and the container stays empty.
                    if (!isBrandEnabled) {
                        FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                    } else {
                        alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
                    }
                    return;
                }else if(isSchedulePickup){
                    if(!isBrandEnabled) {
                        FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                    }else{
                        alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
                    }
                    return;
                } else {
                    // Without a mode flag the request's service type ID decides the first screen;
                    // an ID not listed here adds no fragment, though the product listener is still
                    // registered.
                    switch (consumerServiceRequest.getServiceTypeID()) {
                        case 1:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
                            break;
                        case 2:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                            break;
                        case 3:
                            // Example: location ID 0 gives the address screen; a set location with
                            // skipIssueSelection true gives time slots; a set location with the
                            // flag false and the brand enabled gives the issues screen.
                            if (consumerServiceRequest.getConsumerFavouriteLocationID() == 0) {
                                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
                            } else if (FeatureFlags.skipIssueSelection || !isBrandEnabled) {
                                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                            } else {
                                b.putBoolean("IsSetResult", true);
                                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), IssuesFragment.newInstance(b), true);
                            }
                            break;
                        case 5:
                        case 6:
                        case 7:
                            showNextSchedulingStep(b, consumerServiceRequest, isBrandEnabled);
                            break;
                        case 9:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
                            break;
                        case 17:
                        case 23:
                            // The flag comes from the "isAddressVerified" extra: true skips
                            // straight to time slots, while absent or false falls back to the
                            // address screen.
                            boolean isProductVerified = b.getBoolean("isAddressVerified", false);
                            if (isProductVerified) {
                                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                            } else {
                                FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
                            }
                            break;
                        case 11:
                        case 13:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");
                            break;
                        case 12:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), TimeSlotFragment.newInstance(b, "Raise a Request"), true);
                            break;
                        case 25:
                        case 44:
                        case 46:
                        case 49:
                        case 63:
                            FragmentUtils.replaceFragmentWithoutAnimation(fragmentManager, getContainerId(), AddressFragment.newInstance(b, false, false), true, "Consumer address");

                    }
                }
            }
        }
        // Reached when b is null, when a fragment was restored, or after the switch; the early
        // returns above skip it.
        listenForProductVerified(b);
    }

    /**
     * Reports RESULT_OK to the activity that started this one and closes it.
     */
    public void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to whichever fragment currently occupies the container, so the current
        // step can react to it.
        getSupportFragmentManager().findFragmentById(getContainerId()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        // Must be assigned before initView, which uses it for the restored-fragment check and for
        // every replacement.
        fragmentManager = getSupportFragmentManager();
        initView();
    }

    @Override
    protected void inject(ActivityInjector injector) {
        injector.injectScheduleActivity(this);
    }

    @Override
    protected int getContainerId() {
        return R.id.schedule_container;
    }

    @Override
    protected BaseView createPresenter() {
        // Returns null because this activity has no presenter of its own; presenters belong to the
        // step fragments, such as AddressFragment's AddressPresenter.
        return null;
    }

    private void listenForProductVerified(Bundle b) {
        // The lambda keeps a reference to b, so later "productVerified" events update that same
        // bundle; this activity is passed as the subscriber.
        EventBus.subscribe("productVerified", this, object -> updateConsumerProduct(b, object));
    }
}
