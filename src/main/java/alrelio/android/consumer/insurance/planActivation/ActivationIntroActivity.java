/*
 * Shows the activation steps of the first activation info found in the plan groups passed through
 * the intent, then sends the user on to a purchase-date step. newIntent packs the plan groups and
 * screen tag, and onCreate reads them back. It then fills the step list, header and optional
 * footer, and subscribes to a "finishActivity" bus event that closes the screen. The Next click
 * either hands off to PlanUtils when the default product already reports a purchase date, or opens
 * DevicePurchaseDateActivity with the same plan groups and screen tag.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import java.util.ArrayList;

import app.config.EventBus;
import app.config.PlanUtils;

import app.di3.ActivityInjector;

import mvp.BaseView;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.holders.VH_ActivationStep;
import alrelio.android.consumer.insurance.models.ActivationInfo;
import alrelio.android.consumer.insurance.models.ActivationStep;
import alrelio.android.consumer.insurance.models.PlanGroup;

public class ActivationIntroActivity extends BaseActivity {

    private final String screenTitle = "811 Account Activation Steps";

    @BindView(R.id.rvActivationSteps)
    RecyclerView rvActivationSteps;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.tvFooter)
    TextView tvFooter;

    private ArrayList<PlanGroup> planGroups;

    /**
     * Stays 0 when the intent has no "screenTag" extra, and is passed unchanged to the
     * purchase-date screen.
     */
    private int screenTag = 0;

    /**
     * The keys "planGroups" and "screenTag" must match the ones readIntentExtras reads back, or
     * the screen opens with no steps and a tag of 0.
     */
    public static Intent newIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag) {
        Intent intent = new Intent(context, ActivationIntroActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * With no intent, planGroups stays null and screenTag stays 0, so populateSteps leaves the
     * list, header and footer untouched.
     */
    private void readIntentExtras(){
        Intent intent = getIntent();
        if(intent != null){
            planGroups = intent.getParcelableArrayListExtra("planGroups");
            screenTag = intent.getIntExtra("screenTag", 0);
        }
    }

    /**
     * Does nothing when planGroups is null or empty, or when PlanUtils finds no activation info.
     * The footer is made visible only when the info has one, so otherwise its visibility is
     * whatever the layout sets.
     */
    private void populateSteps(){
        if(planGroups != null && planGroups.size() > 0){
            ActivationInfo firstActivationInfo = PlanUtils.getFirstActivationInfo(planGroups);
            if(firstActivationInfo != null){
                rvActivationSteps.setLayoutManager(new LinearLayoutManager(activityContext));
                RecyclerAdapter recyclerAdapter = new RecyclerAdapterBuilder<>(activityContext, ActivationStep.class, R.layout.activation_step, VH_ActivationStep::new)
                        .setItems(firstActivationInfo.getActivationSteps()).build();

                rvActivationSteps.setAdapter(recyclerAdapter);

                tvHeader.setText(firstActivationInfo.getTitle());

                if(firstActivationInfo.getFooter() != null){
                    tvFooter.setVisibility(View.VISIBLE);
                    tvFooter.setText(firstActivationInfo.getFooter());
                }
            }
        }
    }

    @OnClick(R.id.btnNext)
    public void goToDevicePurchaseDate(View view) {

        Analytics.logClick(view, getScreenName(), flow);

        ConsumerProduct consumerProduct = AlrelioApp.getDefaultProduct();

        // A null product, or one whose hasDopExists is false, falls through to the purchase-date
        // screen. Otherwise PlanUtils handles the existing date with this activity and false, and
        // no screen is opened here.
        if(consumerProduct != null && consumerProduct.hasDopExists()){

            PlanUtils.handleExistingPurchaseDate(consumerProduct, this, false);

        }
        else {
            startActivity(DevicePurchaseDateActivity.createIntent(this, planGroups, screenTag, "Activate a Plan"));
            // The new screen slides in from the right while this one stays in place.
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this closing animation replaces the default exit transition.
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_intro);
        showMessage(getString(R.string.activate_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // The extras must be read before populateSteps, which depends on planGroups.
        readIntentExtras();
        populateSteps();
        // Any "finishActivity" event published on the bus closes this screen, and its data is
        // ignored.
        EventBus.subscribe("finishActivity", this, this::finishOnEvent);
    }

    private void finishOnEvent(Object data){
        finish();
    }

    @Override
    protected BaseView createNetworkComponent() {
        return null;
    }

    @Override
    protected void injectDependencies(ActivityInjector activityInjector) {
        activityInjector.injectActivationIntroActivity(this);
    }
}
