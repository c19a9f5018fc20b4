/*
 * Hosts ServiceLocationsFragment in a single container. onCreate sets the layout and then reads
 * the intent extras. If extras are present and no fragment is in the container yet, it places the
 * fragment with those extras. The two static builders produce the intents it expects.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import app.di3.ActivityInjector;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.util.FragmentUtils;

import activities.BaseActivity2;
import mvp.BaseView;

public class ServiceLocationsActivity extends BaseActivity2 {

    private Bundle extras;

    /**
     * Copies every entry of the given bundle into the intent, so the fragment receives whatever
     * keys the caller set.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Sets the keys the fragment reads for the nearby-centers flow. A flowAction of 6 makes the
     * fragment fetch centers for this product and address.
     */
    public static Intent createIntentWithProduct(Context context, ConsumerProduct consumerProduct, ConsumerAddress address, String flow, int flowAction) {
        Intent intent = new Intent(context, ServiceLocationsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("ConsumerAddress", address);
        intent.putExtra("flow", flow);
        intent.putExtra("flowAction", flowAction);
        return intent;
    }

    private void readIntentExtras() {
        this.extras = getIntent().getExtras();
        if (this.extras != null) {
            // A missing "isPushed" extra counts as true.
            this.isPushed = this.extras.getBoolean("isPushed", true);
            // After recreation the fragment manager has already restored the earlier fragment, so
            // this check keeps a second copy from being added.
            if (getSupportFragmentManager().findFragmentById(getContainerId()) == null)
                FragmentUtils.replaceFragmentWithoutAnimation(getSupportFragmentManager(), getContainerId(), ServiceLocationsFragment.newInstance(this.extras, this.flow), true);
        } else {
            Logger.debug("Data not found in intent");
        }
    }


    @Override
    protected BaseView getPresenter() {
        // The activity has no presenter of its own. The hosted fragment acts as the view.
        return null;
    }


    @Override
    protected int getContainerId() {
        return R.id.service_centers_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_centers);
        // Runs after setContentView so that the container from the layout exists when the fragment
        // is placed.
        readIntentExtras();
    }

    @Override
    protected void injectComponent(ActivityInjector activityComponent) {
        activityComponent.injectServiceLocationsActivity(this);
    }


}
