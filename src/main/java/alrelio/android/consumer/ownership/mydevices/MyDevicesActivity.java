/*
 * Screen that shows a device-selection fragment chosen from its launch Intent. The static
 * factories put extras under fixed keys, and initDeviceFragment reads the same keys, so a key
 * renamed on one side is lost on the other. onCreate loads the layout first, then puts either the
 * enrollment-plan device list or the general device list into the fragment container and sets the
 * toolbar.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.enrollmentplans.devices.EnrollmentPlanDevicesFragment;
import alrelio.base.sdk.util.FragmentUtils;

import app.di3.ActivityInjector;
import activities.BaseActivity2;
import mvp.BaseView;

public class MyDevicesActivity extends BaseActivity2 {

    /**
     * Every other factory builds on this one, so all intents carry listener, ServiceCategory,
     * Source and flow.
     */
    public static Intent createIntent(Context context, String serviceCategory, int listener, String source, String flow) {
        Intent intent = new Intent(context, MyDevicesActivity.class);
        intent.putExtra("listener", listener);
        intent.putExtra("ServiceCategory", serviceCategory);
        intent.putExtra("Source", source);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * The plan detail is used only when listener is 28. With any other listener the general device
     * list is shown and the plan is not used.
     */
    public static Intent createPlanDetailIntent(Context context, String serviceCategory, int listener,
                                                String source, String flow, EnrollmentPlanDetail planDetail) {
        Intent intent = createIntent(context, serviceCategory, listener, source, flow);
        intent.putExtra("enrollment_plan_detail", planDetail);
        return intent;
    }

    /**
     * showOnlyToe is stored under "isOnlyClaim", which the general-list branch reads with a
     * default of false.
     */
    public static Intent createOnlyClaimIntent(Context context, String serviceCategory, int listener, String source, boolean showOnlyToe, String flow) {
        Intent intent = createIntent(context, serviceCategory, listener, source, flow);
        intent.putExtra("isOnlyClaim", showOnlyToe);
        return intent;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectMyDevicesActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        // Must follow setContentView, because the fragment is placed into a container defined by
        // that layout.
        initDeviceFragment();
    }

    @Override
    protected int getFragmentContainerId() {
        return com.alrelio.kaspersky.welratia.R.id.fragment_container;
    }

    private void initDeviceFragment() {
        Intent intent = getIntent();
        // When there are no extras, only a toast is shown: no fragment is added and the toolbar is
        // not set.
        if (intent.getExtras() != null) {
            // Falls back to 2 when the extra is missing.
            int listener = intent.getIntExtra("listener", 2);
            String serviceCategory = intent.getStringExtra("ServiceCategory");
            String source = intent.getStringExtra("Source");
            EnrollmentPlanDetail planDetail = intent.getParcelableExtra("enrollment_plan_detail");
            // listener 28 shows the devices of an enrollment plan
            if (planDetail != null && listener == 28) {
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), EnrollmentPlanDevicesFragment.newInstance(planDetail, source, sharedData), true
                        , R.anim.stay, R.anim.stay);
            } else {
                // This branch also catches listener 28 without a plan: an intent from createIntent
                // with listener 28 lands here.
                boolean allowOnlyClaimDevices = intent.getBooleanExtra("isOnlyClaim", false);
                FragmentUtils.replaceFragment(getSupportFragmentManager(), getFragmentContainerId(), MyDevicesFragment.newInstanceOnlyClaim(serviceCategory, listener, source, allowOnlyClaimDevices, sharedData),
                        true, R.anim.stay, R.anim.stay);
            }

            // Set in both branches, after the fragment has been placed.
            setToolbar(getString(R.string.select_device_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        } else {
            alrelioToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }
}
