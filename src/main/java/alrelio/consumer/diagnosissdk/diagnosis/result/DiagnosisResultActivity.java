/*
 * Shows a diagnosis outcome and hands control back to the host through the completion callback of
 * the Alrelio singleton. onCreate must call readIntentExtras before initView, because initView
 * relies on the feature parameter, feature list and screen tag that it fills in. Two intent
 * builders produce the two modes: fresh results, with a feature list and result map, and history,
 * with prebuilt groups, iris codes and a faulty flag. Every exit path ends in finishAffinity,
 * apart from the history-mode back and done paths. The repair path reports the fixed code 2345,
 * and the other callback paths report 400 or 200 from resultStatus.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.databinding.ButtonsListBinding;

import resources.Anims;
import app.diagnosis.tests.ColorRes;
import resources.Drawables;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;
import app.diagnosis.tests.ViewIds;

import diagnosis.ui.BaseDiagnosisActivity;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.util.GeneralUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.analytics.DiagAnalyticsUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import rating.RatingPrefs;
import rating.RatingPrompt;

/**
 * Shows diagnosis results, either from a finished run or from history when screenTag is
 * DiagnosisHistory, and reports back through the Alrelio completion callback.
 */
public class DiagnosisResultActivity extends BaseDiagnosisActivity<ButtonsListBinding> {

    private List<DiagnosisFeature> featureResults;
    /**
     * Filled only from history extras; on a fresh run it keeps its default of false.
     */
    boolean diagnosedWithin72hrs;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * A value of 2 means faulty and drives the completion code and the result texts; in history
     * mode it is set to 2 or 1 from the isResultFaulty extra.
     */
    int resultStatus;
    private HashMap<String, Object> resultMap;
    int diagnosisType;
    /**
     * Starts empty so that the emptiness check in initView works even before any groups are
     * assigned.
     */
    private List<DiagnosisGroup> diagnosisGroups = new ArrayList<>();
    private List<String> irisCodes;
    String diagnosisUuid;
    private String screenTag;
    /**
     * Builds the fresh-run intent; no screenTag is set, so the activity derives its groups and
     * iris codes from the feature list in initView.
     */
    public static Intent buildResultIntent(Context context,
                                           String diagnosisUuid,
                                           ArrayList<DiagnosisFeature> featureResults,
                                           HashMap<String, Object> resultMap,
                                           DiagnosisFeatureParameter diagnosisFeatureParameter,
                                           int diagnosisType) {
        Intent intent = new Intent(context, DiagnosisResultActivity.class);
        intent.putExtra("DiagnosisFeatureResultList", featureResults);
        intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter);
        intent.putExtra("DiagnosisResult", resultMap);
        intent.putExtra("diagnosis_type", diagnosisType);
        intent.putExtra("diagnosis_uuid", diagnosisUuid);
        return intent;
    }

    /**
     * Builds the history intent; the screenTag decides the mode, and the faulty flag replaces any
     * status computed from features.
     */
    public static Intent buildHistoryIntent(Context context,
                                            ArrayList<DiagnosisGroup> diagnosisGroupArrayList,
                                            ArrayList<String> irisCodesArray,
                                            String screenTag,
                                            boolean isDiagnosisDoneWithin72hrs,
                                            boolean isResultFaulty,
                                            DiagnosisFeatureParameter diagnosisFeatureParameter) {
        Intent intent = new Intent(context, DiagnosisResultActivity.class);
        intent.putExtra("selected_diagnosis_array", diagnosisGroupArrayList);
        intent.putExtra("DiagnosisIrisCodesArray", irisCodesArray);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("isDiagnosisDoneWithin72hrs", isDiagnosisDoneWithin72hrs);
        intent.putExtra("isResultFaulty", isResultFaulty);
        intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter);
        return intent;
    }

    private void readIntentExtras() {
        // isOfflineActive is an inherited flag that this screen always sets.
        isOfflineActive = true;
        irisCodes = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // The result map comes from the intent itself, so it is read even when the extras bundle
        // is null.
        resultMap = GeneralUtilsKt.getSerializableCompact(getIntent(), "DiagnosisResult", HashMap.class);
        if (bundle != null) {
            featureParameter = bundle.getParcelable("diagnosis_feature_parameter");
            featureResults = bundle.getParcelableArrayList("DiagnosisFeatureResultList");
            diagnosisType = bundle.getInt("diagnosis_type");
            diagnosisUuid = bundle.getString("diagnosis_uuid");
            // The status is first derived from the features and then overwritten in history mode.
            resultStatus = DiagnosisUtilsKt.getResultStatus(featureResults);
            screenTag = bundle.getString("screenTag");
            if (!TextUtils.isEmpty(screenTag)) {
                if (screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                    diagnosedWithin72hrs = bundle.getBoolean("isDiagnosisDoneWithin72hrs");
                    diagnosisGroups = bundle.getParcelableArrayList("selected_diagnosis_array");
                    irisCodes = bundle.getStringArrayList("DiagnosisIrisCodesArray");
                    boolean isResultFaulty = bundle.getBoolean("isResultFaulty");
                    resultStatus = isResultFaulty
                            ? 2
                            : 1;
                }
            }
        }
    }


    /**
     * Adds the faulty flag, a copy of the iris codes and their repair pattern to the host's
     * extras, or to a new bundle if there are none. It then reports with the fixed code 2345 and
     * an empty reference id, and closes every activity in the task.
     */
    private void completeWithRepairBooking() {
        Bundle alrelioBundle = Alrelio.getInstance().getExtras();
        if (alrelioBundle == null) {
            alrelioBundle = new Bundle();
        }
        // putStringArrayList needs an ArrayList, so the codes are copied into one.
        ArrayList<String> irisCodeArray = new ArrayList<>(irisCodes);
        String irisCodePattern = DiagnosisUtilsKt.getIRISCodePatternForRepair(irisCodes);
        // The flag follows the result status, where 2 means faulty.
        boolean isResultFaulty = resultStatus == 2;
        alrelioBundle.putBoolean("isResultFaulty", isResultFaulty);
        alrelioBundle.putStringArrayList("DiagnosisIrisCodesArray", irisCodeArray);
        alrelioBundle.putString("iris_code_pattern", irisCodePattern);
        if (Alrelio.getInstance() != null) {
            if (Alrelio.getInstance().getOnCompletionCallback() != null) {
                Alrelio.getInstance().getOnCompletionCallback().onComplete(
                        2345,
                        diagnosisUuid,
                        "",
                        resultMap,
                        alrelioBundle,
                        Alrelio.getInstance().getRequestCode());
            }
        }
        // The transition is set before finishAffinity, unlike finishWithResult, which sets it
        // afterwards.
        overridePendingTransition(Anims.enterAnim, Anims.holdAnim);
        androidx.core.app.ActivityCompat.finishAffinity(this);
    }


    /**
     * view is the button that opened the sheet, and its tag becomes the analytics label; view1 is
     * the row that was tapped. Each branch dismisses the dialog, except when opening the update
     * screen throws, in which case the error is logged and the sheet stays open.
     */
    private void onBookRepairOptionClick(View view, View view1) {
        int id = view1.getId();
        if (id == ViewIds.settingsRow) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
            dialog.dismiss();
        } else if (id == ViewIds.privacyRow) {
            // Above API 25 the privacy row opens the general settings screen instead of the
            // privacy settings.
            startActivity(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? new Intent(Settings.ACTION_SETTINGS) : new Intent(Settings.ACTION_PRIVACY_SETTINGS));
            dialog.dismiss();
        } else if (id == ViewIds.updateRow) {
            try {
                openSettingsAction("com.medion.android.softwareupdater.SYSTEM_UPDATE");
                dialog.dismiss();
            } catch (Exception ex) {
                Logger.error("" + ex.getMessage());
            }
        } else if (id == ViewIds.bookRepairRow) {
            DiagAnalyticsUtilsKt.createActionEvent("diagnostics_book_repair",
                    Optional.orElse(view.getTag(),"").get().toString() , getScreenName(), flow);
            Logger.debug("onClickRight");
            // The repair booking runs only through the inherited network-dependent task runner.
            runNetworkDependentTask(() -> completeWithRepairBooking(), null);
            dialog.dismiss();
        }
    }

    private void setUpRecyclerView() {
        // The adapter keeps a reference to diagnosisGroups, so this must run after initView has
        // assigned the final list.
        DiagnosisResultAdapter adapter = new DiagnosisResultAdapter(diagnosisGroups, featureParameter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows the rating prompt when no rating is logged and stores the current time under
     * LoggedRatingTime. In that branch this method does not finish the activity or report a
     * result.
     */
    private void showRatingOrFinish() {
        if (!RatingPrefs.isRatingLogged(alrelioPref)) {
            new RatingPrompt(this).show(featureParameter);
            alrelioPref.putLong("LoggedRatingTime", System.currentTimeMillis());
        } else {
            finishWithResult();
        }
    }

    private void initView() {
        // When the result must not be shown, this reports straight away with the completion code
        // and the reference id for 1, then closes the task without building any view.
        if (!featureParameter.getShouldShowResult()) {
            if (Alrelio.getInstance() != null) {
                if (Alrelio.getInstance().getOnCompletionCallback() != null) {
                    Alrelio.getInstance().getOnCompletionCallback().onComplete(
                            getCompletionCode(),
                            diagnosisUuid,
                            DiagnosisUtilsKt.getReferenceIdFromFeatures(1, featureResults),
                            resultMap,
                            Alrelio.getInstance().getExtras(),
                            Alrelio.getInstance().getRequestCode());
                }
            }
            androidx.core.app.ActivityCompat.finishAffinity(this);
            return;
        }
        // For fresh runs the groups and iris codes are built from the feature list and the stored
        // preferences; history mode keeps the ones passed in.
        if (TextUtils.isEmpty(screenTag) || !screenTag.equalsIgnoreCase("DiagnosisHistory")) {
            diagnosisGroups = DiagnosisUtilsKt.buildDiagnosisGroupFromHistory(featureResults, alrelioPref);
            irisCodes = DiagnosisUtilsKt.getIRISCodeListFromFeatures(featureResults, alrelioPref);
        }
        initToolbar(getString(StringIds.diagnosisResultTitle), ColorRes.toolbarBackground, ColorRes.toolbarText, Drawables.toolbarIcon, featureParameter.getFlavourSpecificHandle());
        if (diagnosisGroups.isEmpty()) {
            binding.infoText.setVisibility(View.VISIBLE);
        }
        setUpRecyclerView();
        // Visibility rules: when the done button is shown, firstButton and the header are visible
        // and the actions are hidden; when it is not shown but the flavour is Medion, the header
        // and the actions are visible.
        binding.firstButton.setVisibility(featureParameter.isDoneButtonShow() ? View.VISIBLE : View.GONE);
        binding.headerLayout.setVisibility(featureParameter.isDoneButtonShow() || featureParameter.isMedion() ? View.VISIBLE : View.GONE);
        binding.actionsContainer.setVisibility(!featureParameter.isDoneButtonShow() && featureParameter.isMedion() ? View.VISIBLE : View.GONE);
        // For Medion the 72-hour flag decides the header. A fresh run never sets that flag, so
        // with the done button hidden the header ends up gone and only the actions stay visible.
        if (featureParameter.isMedion()) {
            if (diagnosedWithin72hrs) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.thirdButton.setText(getString(resultStatus == 2 ? StringIds.faultyResultText : StringIds.healthyResultText));
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }
        }
    }

    public Boolean isIntentResolvable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
        // which are the ones startActivity can launch for an implicit intent.
        int flag = PackageManager.MATCH_DEFAULT_ONLY;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                flag);
        return list != null && list.size() > 0;
    }

    /**
     * Reports like the done button does, but first marks the host extras as back-pressed through
     * setBundleBackPressedParameter, then closes the task with the exit animation.
     */
    public void finishWithResult() {
        if (Alrelio.getInstance() != null) {
            if (Alrelio.getInstance().getOnCompletionCallback() != null) {
                Alrelio.getInstance().getOnCompletionCallback().onComplete(
                        getCompletionCode(),
                        diagnosisUuid,
                        DiagnosisUtilsKt.getReferenceIdFromFeatures(1, featureResults),
                        resultMap,
                        DiagnosisUtilsKt.setBundleBackPressedParameter(Alrelio.getInstance().getExtras(), true),
                        Alrelio.getInstance().getRequestCode());
            }
        }
        androidx.core.app.ActivityCompat.finishAffinity(this);
        overridePendingTransition(Anims.holdAnim, Anims.exitAnim);
    }

    public void bookARepairBottomSheet(View view) {

        // context and dialog are inherited fields; dialog must be a BottomSheetDialog, because of
        // the cast further down.
        View bottomSheetView = LayoutInflater.from(context).inflate(LayoutIds.bookRepairBottomSheet, null, false);

        View diagnosisUnitRepair = bottomSheetView.findViewById(ViewIds.diagnosisUnitRepair);
        TextView tv_bottom_sheet_title_1 = bottomSheetView.findViewById(ViewIds.bottomSheetTitle1);
        TextView tv_bottom_sheet_title_2 = bottomSheetView.findViewById(ViewIds.bottomSheetTitle2);
        RelativeLayout navigateToSettingRl = bottomSheetView.findViewById(ViewIds.settingsRow);
        RelativeLayout navigateToPrivacyRl = bottomSheetView.findViewById(ViewIds.privacyRow);
        RelativeLayout bookRepairRl = bottomSheetView.findViewById(ViewIds.bookRepairRow);
        RelativeLayout bookUpdateRl = bottomSheetView.findViewById(ViewIds.updateRow);


        // Above API 25 the settings row and its divider are hidden and the first title gets a
        // version-specific text, with API 28 using its own string; on older versions the layout
        // defaults stay.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            navigateToSettingRl.setVisibility(View.VISIBLE);
            diagnosisUnitRepair.setVisibility(View.VISIBLE);
            tv_bottom_sheet_title_1.setVisibility(View.VISIBLE);
            // The settings row and its divider end up hidden; only the title stays visible
            navigateToSettingRl.setVisibility(View.GONE);
            diagnosisUnitRepair.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                tv_bottom_sheet_title_1.setText(StringIds.bottomSheetTitleP);
            } else {
                tv_bottom_sheet_title_1.setText(StringIds.bottomSheetTitleDefault);
            }
        }
        tv_bottom_sheet_title_2.setText(getString(resultStatus == 2 ? StringIds.faultyResultText : StringIds.healthyResultText));
        // All four rows share one listener that routes on the row id and passes along the button
        // that opened the sheet.
        View.OnClickListener onClickListener = view1 -> onBookRepairOptionClick(view, view1);

        navigateToSettingRl.setOnClickListener(onClickListener);
        navigateToPrivacyRl.setOnClickListener(onClickListener);
        bookUpdateRl.setOnClickListener(onClickListener);
        bookRepairRl.setOnClickListener(onClickListener);

        dialog.setContentView(bottomSheetView);
        ((BottomSheetDialog) dialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.show();
    }

    /**
     * Falls back to the general settings screen when no activity can handle the given action.
     * NEW_TASK is added because the intent is started through the context field.
     */
    public void openSettingsAction(String settingsActivity) {
        Intent intent = new Intent(settingsActivity, null);
        if (!isIntentResolvable(context, intent)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // In history mode back uses the default behaviour, with no callback; otherwise Medion goes
        // through the rating flow and other flavours report and close.
        if (!TextUtils.isEmpty(screenTag)) {
            if (screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                super.onBackPressed();
                return;
            }
        }
        if (featureParameter.isMedion()) {
            showRatingOrFinish();
        } else {
            finishWithResult();
        }
    }

    /**
     * In history mode the done button finishes only this activity, without any callback. Otherwise
     * the done and repair-later buttons log different analytics events but report the same
     * callback and close the task. The book-repair button only opens the sheet.
     */
    public void onClick(View v) {
        if (v.getId() == ViewIds.firstButton) {
            if (!TextUtils.isEmpty(screenTag)) {
                if (screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                    finish();
                    return;
                }
            }

            DiagAnalyticsUtilsKt.createActionEvent("diagnostics_finished", Optional.orElse(v.getTag(),"").get().toString(), getScreenName(), flow);

            if (Alrelio.getInstance() != null) {
                if (Alrelio.getInstance().getOnCompletionCallback() != null) {
                    Alrelio.getInstance().getOnCompletionCallback().onComplete(
                            getCompletionCode(),
                            diagnosisUuid,
                            DiagnosisUtilsKt.getReferenceIdFromFeatures(1, featureResults),
                            resultMap,
                            Alrelio.getInstance().getExtras(),
                            Alrelio.getInstance().getRequestCode());
                }
            }
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else if (v.getId() == ViewIds.repairLaterButton) {
            DiagAnalyticsUtilsKt.createActionEvent("diagnostics_book_repair_later", Optional.orElse(v.getTag(),"").get().toString(), getScreenName(), flow);
            if (Alrelio.getInstance() != null) {
                if (Alrelio.getInstance().getOnCompletionCallback() != null) {
                    Alrelio.getInstance().getOnCompletionCallback().onComplete(
                            getCompletionCode(),
                            diagnosisUuid,
                            DiagnosisUtilsKt.getReferenceIdFromFeatures(1, featureResults),
                            resultMap,
                            Alrelio.getInstance().getExtras(),
                            Alrelio.getInstance().getRequestCode());
                }
            }
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else if (v.getId() == ViewIds.bookRepairButton) {
            bookARepairBottomSheet(v);
        }
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activityDiagnosisResult;
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent daggerDiagnosisComponent) {
        daggerDiagnosisComponent.injectDependencies(this);
    }

    // 400 for a faulty result, 200 otherwise
    private Integer getCompletionCode() {
        return resultStatus == 2 ?
                400 :
                200;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
