/*
 * Shows a non-cancelable bottom sheet asking whether to start a diagnosis, then either launches it
 * or closes. createIntent packs the diagnosis list, source and type into extras, and onCreate
 * reads them before building the sheet. On the positive button, a default product without a unique
 * ID opens the serial/IMEI screen, and onActivityResult may start the diagnosis when that screen
 * returns. A product with an ID starts the diagnosis at once. Each start is followed by finish,
 * and so is the negative button.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.bottomsheet.DiagnosisBottomSheet;
import app.config.AppHelper;
import app.config.DiagnosisParamsFactory;
import app.di3.ActivityInjector;
import analytics.AnalyticsManager;
import mvp.BaseView;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.base.sdk.base.OnCompletionCallback;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class BottomSheetActivity extends BaseActivity implements OnCompletionCallback {

  private int diagnosisSource;
  private int diagnosisType;
  private Context activity;
  private ArrayList<String> selectedDiagnosisList;
  private Dialog dialog;
  private DiagnosisBottomSheet.ClickListener bottomSheetListener;

  /**
   * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP reuses an existing
   * instance by clearing the activities above it.
   */
  public static Intent createIntent(Context context, ArrayList<String> arrayList,
      int diagnosisSource, int diagnosisType) {
    Intent intent = new Intent(context, BottomSheetActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("selected_diagnosis_array", arrayList);
    intent.putExtra("diagnosisSourceKey", diagnosisSource);
    intent.putExtra("diagnosisType", diagnosisType);

    return intent;
  }

  /**
   * With no extras at all, the fields keep null, 0 and 0. When extras exist but a key is missing,
   * source falls back to 2 and type to 1.
   */
  private void readIntentExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      selectedDiagnosisList = bundle.getStringArrayList("selected_diagnosis_array");
      diagnosisSource =
          bundle.getInt("diagnosisSourceKey", 2);
      diagnosisType = bundle.getInt("diagnosisType", 1);
    }
  }

  /**
   * Needs readIntentExtras and the activity field from onCreate to have run. This activity is
   * passed both as host and as the OnCompletionCallback.
   */
  private void startDiagnosisFlow() {
    DiagnosisFeatureParameter params =
        DiagnosisParamsFactory.createParams(sessionComponent, selectedDiagnosisList,
            true, true, activity,
            0);
    params.setDiagnosisSource(diagnosisSource);
    params.setMandatory(false);

    AlrelioApp.getDiagnosisAlrelio(appContext).startDiagnosisAssistance(this, diagnosisType, params, null, this,
        1);
  }

  @Override public void finish() {
    super.finish();
    overridePendingTransition(0, R.anim.fadeout);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Logger.log("onActivityResult called : " + resultCode + " " + requestCode);
    ConsumerProduct product = AlrelioApp.getDefaultProduct();

    // All five checks must pass: request 102, RESULT_OK, listener extra 17, a default product, and
    // its unique ID still empty. Otherwise, for example with listener 5, a hidden sheet is shown
    // again.
    if (requestCode == 102
        && resultCode == Activity.RESULT_OK
        && data.getIntExtra("listener",
        -1)
        == 17
        && product != null
        && TextUtils.isEmpty(product.getProductUniqueID())) {
      startDiagnosisFlow();
      finish();
    } else {
      if (dialog != null && !dialog.isShowing()) {
        dialog.show();
      }
    }
  }

  @Override protected void injectDependencies(ActivityInjector sessionComponent) {
    sessionComponent.injectBottomSheetActivity(this);
  }

  @Override protected BaseView createNetworkComponent() {
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    activity = this;
    setContentView(R.layout.activity_general_bottom_sheet);
    baseToolbar.setVisibility(View.GONE);

    readIntentExtras();
    overridePendingTransition(R.anim.fadein, R.anim.fadeout);

    BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
    bottomSheetInfo.setTitle(getString(R.string.app_name) + " " + getString(R.string.diagnosis));
    bottomSheetInfo.setDescription(getString(R.string.like_to_start_diagnosis));
    bottomSheetInfo.setPositiveLabel(getString(R.string.sure));
    bottomSheetInfo.setNegativeLabel(getString(R.string.no));

    // The listener must exist before createBottomSheet receives it, or null would be passed
    // instead.
    initBottomSheetListener();

    dialog = AppHelper.createBottomSheet(this, null, bottomSheetInfo,
        true, bottomSheetListener);

    // Turning off cancelable keeps back presses and outside taps from dismissing the sheet.
    dialog.show();
    dialog.setCancelable(false);
  }

  @Override public void onBackPressed() {
    // Back presses are ignored on this screen.
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected boolean isPortraitLocked() {
    return false;
  }

  @Override public void onComplete(int code, String name, String moduleName, HashMap<String, Object> args,
      Bundle bundle, int nextAction) {
  }

  @Override public void onAccessTokenExpired(int nextAction) {
    accessTokenExpired();
  }

  /**
   * Nothing is logged when props is null or eventName is empty. With nextAction 1, origin
   * "Bottomsheet" is added before the product details.
   */
  @Override public void sendAnalyticsEvent(String eventName, HashMap<String, Object> props,
      int nextAction) {
    if (props != null && !TextUtils.isEmpty(eventName)) {
      if (nextAction == 1) {
        props.put("origin", "Bottomsheet");
      }
      AnalyticsManager.addProductDetails(props, AlrelioApp.getDefaultProduct());
      Analytics.logEvent(props, eventName);
    }
  }

  private void initBottomSheetListener() {
    bottomSheetListener = new DiagnosisBottomSheet.ClickListener() {
      // With no default product the tap does nothing and the sheet stays up. The 17 passed below
      // is the listener value onActivityResult checks.
      @Override public void onClickRight(Object optional) {
        ConsumerProduct product = AlrelioApp.getDefaultProduct();
        if (product != null) {
          if (TextUtils.isEmpty(product.getProductUniqueID())) {
            AppHelper.openSerialImeiScreen(BottomSheetActivity.this, product, 17,
                "Diagnosis");
          } else {
            startDiagnosisFlow();
            finish();
          }
        }
      }

      @Override public void onClickLeft(Object optional) {
        finish();
      }
    };
  }

}
