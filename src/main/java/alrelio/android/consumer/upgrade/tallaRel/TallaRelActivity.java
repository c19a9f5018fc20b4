/*
 * Shows a device-condition screen that runs a device diagnosis and then opens
 * ChooseUpgradeActivity with the upgrade data map it received by intent. On creation it loads that
 * map from the UpgradeData extra and looks up the default product's consumer product id. It then
 * starts the diagnosis straight away, hiding the condition list. When the presenter delivers
 * condition data the list is filled, and tapping an item asks the presenter to save it. A saved
 * condition is put into the map under TallaRel and the diagnosis is started from there as well,
 * and the diagnosis result adds an isScreenDamaged flag to the same map.
 */
package alrelio.android.consumer.upgrade.tallaRel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import adapters.RecyclerAdapter;
import adapters.RecyclerAdapterBuilder;

import com.alrelio.kaspersky.welratia.R;

import devicefeatures.FeatureList;

import logging.Logger;

import app.tallarel.TallaRelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.di3.ActivityInjector;

import analytics.AnalyticsManager;

import app.config.DiagnosisParamsFactory;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.tallaRel.model.TallaRel;
import alrelio.android.consumer.upgrade.tallaRel.model.TallaRelData;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import mvp.BaseView;

public class TallaRelActivity extends BaseActivity implements TallaRelView {
    @BindView(R.id.tvConditionQuestion)
    TextView tvConditionQuestion;
    @BindView(R.id.rvTallaRel)
    RecyclerView rvTallaRel;
    @BindView(R.id.llCondition)
    LinearLayout llCondition;
    @BindView(R.id.diagnosis_container)
    FrameLayout diagnosis_container;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    TallaRelPresenter presenter;
    /**
     * Filled from the intent, extended with TallaRel and isScreenDamaged, and handed unchanged to
     * ChooseUpgradeActivity.
     */
    private HashMap<String, Object> upgradeData;
    /**
     * Stays -1 when there is no default product, and that value is still sent to the presenter
     * when a condition is chosen.
     */
    private long consumerProductId=-1;

    /**
     * The map goes in as a Serializable extra under UpgradeData, the key loadUpgradeData reads
     * back, so every value in it must be Serializable for the extra to be written.
     */
    public static Intent newIntent(Context context, HashMap<String, Object> upgradeData, String flow) {
        Intent intent = new Intent(context, TallaRelActivity.class);
        intent.putExtra( "flow", flow);
        intent.putExtra( "UpgradeData", upgradeData);
        return intent;
    }


    @Override
    protected void injectDependencies(final ActivityInjector activityInjector) {
        activityInjector.injectTallaRelActivity(this);
    }

    @Override
    protected BaseView createNetworkComponent() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_device_condition );
        showMessage( getString( R.string.device_condition ), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross );
        initView();
    }


    private void loadUpgradeData() {
        Intent intent = this.getIntent();
         if(intent != null) {

             // If the extra is missing, upgradeData stays null, and the log line in
             // saveConditionAndStartDiagnosis will then throw on toString.
             final HashMap<String, Object> map = GeneralUtilsKt.getSerializableCompact(intent, "UpgradeData", HashMap.class);
             // Only a non-null result replaces the field, so a missing or unreadable extra leaves
             // it as it was.
             if (map != null) {
                 upgradeData = map;
             }
         }
    }



    /**
     * Swaps the condition list for the diagnosis container and asks the diagnosis SDK to run the
     * full test list minus the device's feature list, plus MirrorTest. Only a result code of 200
     * moves on to ChooseUpgradeActivity; any other code leaves the user on this screen.
     */
    private void startDiagnosisFlow(){
        llCondition.setVisibility(View.GONE);
        diagnosis_container.setVisibility(View.VISIBLE);

        Logger.d("Data In Map after put: " + this.upgradeData );
        // The list is copied into a new ArrayList so that removeAll and add work on a copy.
        List<String> fullDiagnosisList = new ArrayList<>(DiagnosisUtilsKt.getFullDiagnosisList());
        // Example: if the full list were Touch, Camera and Wifi and the feature list held Camera,
        // the run would cover Touch, Wifi and MirrorTest.
        fullDiagnosisList.removeAll(FeatureList.getFeatures());
        fullDiagnosisList.add("MirrorTest");

        AlrelioApp.getDiagnosisAlrelio(appContext)
                .startDiagnosisAssistance(this, 1,
                        DiagnosisParamsFactory.create(sessionComponent, fullDiagnosisList, true,
                                true, activityContext, 0), null, new OnCompletionCallback() {
                            @Override
                            public void onComplete(int code, String message, String accessToken, HashMap<String, Object> diagnosisData, Bundle data, int diagnosisOrigin) {
                                if (code == 200) {
                                         // the screen counts as damaged only when both the touch and the mirror test report status 1
                                         if (upgradeData != null && diagnosisData != null) {
                                              // A missing or null entry short-circuits to false
                                              // before the cast, so Touch at status 1 with no
                                              // MirrorTest entry gives false. An entry that is not
                                              // a StatusEvent throws ClassCastException.
                                              upgradeData.put("isScreenDamaged", diagnosisData.containsKey("Touch") && diagnosisData.get("Touch") != null
                                                      && ((StatusEvent) diagnosisData.get("Touch")).getStatus().intValue() == 1
                                                      && diagnosisData.containsKey("MirrorTest") && diagnosisData.get("MirrorTest") != null
                                                      && ((StatusEvent) diagnosisData.get("MirrorTest")).getStatus().intValue() == 1
                                                 );
                                    }
                                    // Runs on every 200 result, whether or not the flag could be
                                    // set.
                                    startActivity(ChooseUpgradeActivity.createIntent(activityContext,upgradeData));
                                }
                            }

                            @Override
                            public void sendAnalyticsEvent(String trackerName, HashMap<String, Object> diagnosisMap, int diagnosisOrigin) {
                                // Events without a map or a tracker name are dropped. Origins 3
                                // and 6 are tagged as Plan Activation, then the default product's
                                // info is added and the event is tracked.
                                if (diagnosisMap != null && !TextUtils.isEmpty(trackerName)) {
                                    if (diagnosisOrigin == 3 || diagnosisOrigin == 6) {
                                        diagnosisMap.put("origin", "Plan Activation");
                                    }
                                    AnalyticsManager.addProductInfo(diagnosisMap, AlrelioApp.getDefaultProduct());
                                    preferenceStore.trackEvent(diagnosisMap, trackerName);
                                }
                            }

                            @Override
                            public void onAccessTokenExpired(int diagnosisOrigin) {
                                accessTokenExpired();
                            }
                        }, 6);
    }

    /**
     * The condition is stored under "TallaRel" before the diagnosis starts, so it is
     * already in the map handed to ChooseUpgradeActivity.
     */
    private void saveConditionAndStartDiagnosis(TallaRel tallaRel) {
         Logger.d("Data In Map before put: " + this.upgradeData.toString() );
        upgradeData.put("TallaRel", tallaRel);
        startDiagnosisFlow();
    }

    /**
     * The map and the product id must be set before startDiagnosisFlow runs, because it logs the
     * map and its callback writes into it.
     */
    public void initView() {
        loadUpgradeData();
         consumerProductId = AlrelioApp.getDefaultProduct() != null ?
                AlrelioApp.getDefaultProduct().getConsumerProductID() : -1;
        startDiagnosisFlow();
    }

    /**
     * Sends the tapped condition with the stored product id to the presenter, whose success
     * callback returns through showCondition.
     */
    private void onConditionSelected(int position, TallaRel tallaRel) {
        presenter.saveTallaRel(consumerProductId,tallaRel);
    }

    @Override
    public void showProgress() {
        showLoadingDialog( getString( R.string.processing ), false );
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isError) {
        alrelioToast( message, Toast.LENGTH_SHORT, isError );
    }

    @Override
    public void showCondition(TallaRel tallaRel) {
        // A null condition ends with an error toast, and no diagnosis is started.
        if(tallaRel==null){
            showToastMessage(getString(R.string.something_went_wrong),true);
        }else {
            saveConditionAndStartDiagnosis(tallaRel);
        }
    }

    /**
     * Each call builds a new adapter and layout manager, replacing whatever list was shown, and
     * the click listener sends taps to onConditionSelected.
     */
    @Override
    public void showConditionData(TallaRelData tallaRelData) {
        tvConditionQuestion.setText( tallaRelData.getQuestion() );
        List<TallaRel> tallaRelList = tallaRelData.getConditions();
        final RecyclerAdapter<TallaRel> recyclerAdapter = new RecyclerAdapterBuilder<>( this, TallaRel.class, VH_TallaRel.layoutRes, VH_TallaRel::new )
                .setData( tallaRelList )
                .setClickable( true )
                .setOnItemClickListener( ( pos, tallaRel ) -> onConditionSelected( pos, tallaRel ) )
                .build();
        rvTallaRel.setLayoutManager( new LinearLayoutManager( activityContext ) );
        rvTallaRel.setAdapter( recyclerAdapter );
    }

}
