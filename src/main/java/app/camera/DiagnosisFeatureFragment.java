/*
 * Shows the diagnosis features named in the fragment arguments as a list and, when the user
 * submits, launches DiagnosisActivity with the chosen features once every prerequisite is met.
 * newInstance stores the arguments, getFragmentLayoutId reads them, and onViewCreated builds the
 * toolbar, the permission map and the list before attaching the settings result handlers. On
 * submit, submitSelection fills selectedFeatures and collectRequiredPermissions derives the
 * required permissions plus the location, write-settings and fingerprint flags from it. Permission
 * results, settings results and the explanation sheet's button all re-enter
 * checkPermissionsAndProceed, which repeats the checks until they pass. That method then calls
 * startDiagnosis, which may stop at a fingerprint enrollment sheet.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.diagnosis.tests.AnimRes;
import app.diagnosis.tests.ColorRes;
import app.diagnosis.tests.DaggerDependencyInjectorComponent;
import app.diagnosis.tests.IconRes;
import app.resources.LayoutIds;
import app.diagnosis.tests.StringIds;
import app.diagnosis.tests.ViewIds;

import logging.Logger;

import app.databinding.CheckableItemBinding;
import app.databinding.ScrollableCardBaseBinding;

import diagnosis.ui2.CheckableFeatureViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Flowable;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.adapter.AbstractBetterViewHolder;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment;
import alrelio.base.sdk.common.CommonActivityResult;
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.base.sdk.common.constants.ConstantsKt;
import alrelio.base.sdk.common.dialog.AlrelioDialog;
import alrelio.base.sdk.common.dialog.AlrelioDialogClick;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.Optional;
import alrelio.base.sdk.util.PermissionUtils;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.analytics.DiagAnalyticsUtilsKt;
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisConfigKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.places.SearchAndAutoDetectionHelper;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtilsKt;

import diagnosis.ui.BaseDiagnosisActivity;

import diagnosis.features.DiagnosisFeatureBuilder;

/**
 * Implements the auto-detect listener so that isLocationEnabled can pass this fragment to the
 * location helper it creates.
 */
public class DiagnosisFeatureFragment extends BaseFragment<BaseActivityComponentDiag, DependencyInjectorComponent, ScrollableCardBaseBinding> implements SearchAndAutoDetectionHelper.AutoDetectListener {
    /**
     * Feature names from the "diagnosis_feature_list" argument; this stays null when the fragment
     * has no arguments.
     */
    private ArrayList<String> featureNames;
    /**
     * The permission array computed by the most recent submitSelection.
     */
    private String[] lastPermissions;
    /**
     * The full list built from featureNames, including hidden features. It is empty until
     * buildFeatureList runs.
     */
    private ArrayList<DiagnosisFeature> allFeatures = new ArrayList<>();
    /**
     * The features chosen on submit. This list drives the permission collection and is the list
     * handed to DiagnosisActivity.
     */
    private ArrayList<DiagnosisFeature> selectedFeatures = new ArrayList<>();
    /**
     * The non-hidden subset of allFeatures that the recycler view displays. submitSelection reads
     * the checked state from these entries.
     */
    private ArrayList<DiagnosisFeature> visibleFeatures = new ArrayList<>();
    private SimpleGenericRecyclerViewAdapter<DiagnosisFeature, CheckableItemBinding> featureAdapter;
    /**
     * setupToolbar resets this flag, and setupRecyclerView and createViewHolder read it. initView
     * therefore calls setupToolbar before buildFeatureList so the list is built with the right
     * value.
     */
    private boolean clickable = true;
    private int diagnosisType;
    private DiagnosisFeatureParameter featureParameter;
    private boolean userSelected;
    /**
     * The launchers are created while the fragment is constructed. registerResultCallbacks
     * attaches their result handlers later.
     */
    private final CommonActivityResult<Intent, ActivityResult> locationSettingsLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> settingsLauncher = CommonActivityResult.registerActivityForResult(this);
    private final CommonActivityResult<Intent, ActivityResult> writeSettingsLauncher = CommonActivityResult.registerActivityForResult(this);
    private LocationRequest locationRequest;
    /**
     * Maps a feature id to its runtime permission array. fillPermissionMap fills it, and a feature
     * id that is absent adds no permissions.
     */
    private Map<Integer, String[]> permissionsByFeature;
    /**
     * These flags are reset and recomputed on each collectRequiredPermissions call, so they always
     * describe the current selectedFeatures.
     */
    private boolean needsWriteSettings;
    private boolean needsLocation;
    private boolean feature21Selected;
    private boolean needsFingerprint;
    /**
     * isLocationEnabled creates this helper and onDestroy sets it back to null.
     */
    private SearchAndAutoDetectionHelper locationHelper;



    /**
     * Opens the system screen where the user can let this app write system settings. The package:
     * URI points that screen at this app, and the result arrives in onWriteSettingsResult, which
     * re-runs the checks. If no activity handles the intent, the failure is only logged and the
     * flow waits for the next submit.
     */
    private void launchWriteSettings() {
        Logger.log("setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
        try {
            writeSettingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + context.getPackageName())));
        } catch (ActivityNotFoundException activityNotFound) {
            Logger.log("Activity Not Found Exception");
        }
    }

    /**
     * Re-entry point for every retry. While a runtime permission is missing, it logs an analytics
     * event tagged with the submit button's tag (or an empty string when there is no tag). It then
     * lets PermissionUtils request the permissions and passes itself as the callback. Once all
     * permissions are granted, it starts the diagnosis only if the location and write-settings
     * check also passes.
     */
    private void checkPermissionsAndProceed() {
        // This call also refreshes the need* flags, which checkLocationAndWriteSettings reads in
        // the else branch.
        if (!PermissionUtils.hasPermissions(context, collectRequiredPermissions())) {
            DiagAnalyticsUtilsKt.createActionEvent("diagnostics_test_permissions", Optional.orElse(binding.submitButton.getTag(), "").get().toString(), getScreenName(), flow);
            PermissionUtils.checkPermissionInOnResume(activity, this, collectRequiredPermissions(), this::checkPermissionsAndProceed);
        } else if (checkLocationAndWriteSettings()) startDiagnosis();
    }

    /**
     * Builds the features from the argument names, the feature parameter and the stored diagnosis
     * config.
     */
    private void buildFeatureList() {
        allFeatures =
            DiagnosisUtilsKt.buildDiagnosisFeatureList(
                featureNames,
                false,
                featureParameter,
                DiagnosisConfigKt.getDiagnosisConfig(alrelioPref));
        // When the list is empty, the empty view is shown and the list and footer are hidden. The
        // submit button is relabelled, and pressing it makes submitSelection finish the screen.
        if (allFeatures.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.listContainer.setVisibility(View.GONE);
            binding.footer.setVisibility(View.GONE);
            binding.submitButton.setText(getString(StringIds.emptyListButtonText));
        } else {
            // Only non-hidden features are displayed. Hidden ones are still added to the selection
            // in submitSelection for types 3 and 4.
            visibleFeatures = DiagnosisUtilsKt.getNonHiddenDiagnosisFeatureList(allFeatures);
            setupRecyclerView();
            if (featureParameter.getShouldShowUpgradeDialog())
                showUpgradeDialog();
        }
    }

    /**
     * The settings and write-settings results re-run the checks whatever their result code. The
     * location settings result re-runs them only on RESULT_OK.
     */
    private void registerResultCallbacks() {
        settingsLauncher.setOnActivityResult(result -> onSettingsResult(result));
        writeSettingsLauncher.setOnActivityResult(result -> onWriteSettingsResult(result));
        locationSettingsLauncher.setOnActivityResult(result -> onLocationSettingsResult(result));
    }

    /**
     * Without arguments the fields keep their defaults: featureNames and featureParameter stay
     * null and diagnosisType stays 0. It runs each time the layout id is requested.
     */
    private void readArguments() {
        if (getArguments() == null) return;
        featureNames = getArguments().getStringArrayList("diagnosis_feature_list");
        diagnosisType = getArguments().getInt("diagnosis_type");
        featureParameter = getArguments().getParcelable("diagnosis_feature_parameter");
        userSelected = getArguments().getBoolean("isUserSelectedDiagnosis", false);
    }

    /**
     * Builds the union of the permissions of all selected features, using a set so that shared
     * arrays are not repeated. For example, ids 31 and 32 both map to the camera permissions, so
     * selecting both adds them once. With ids 10 and 24 selected, the result is the GPS
     * permissions, and needsLocation and needsWriteSettings become true.
     */
    private String[] collectRequiredPermissions() {
        Set<String> neededPermissions = new HashSet<>();
        // The flags are cleared first so that a feature deselected since the last submit leaves no
        // stale flag behind.
        needsWriteSettings = false;
        needsLocation = false;
        feature21Selected = false;
        needsFingerprint = false;
        for (DiagnosisFeature feature : selectedFeatures) {
            if (permissionsByFeature.containsKey(feature.getId())) {
                String[] permissions = permissionsByFeature.get(feature.getId());
                // containsKey can be true while the stored array is null if a constant getter
                // returned null, so both checks are needed.
                if (permissions != null) {
                    neededPermissions.addAll(Arrays.asList(permissions));
                }
            }
            if (feature.getId() == 24)
                needsWriteSettings = true;
            if (feature.getId() == 10)
                needsLocation = true;
            if (feature.getId() == 21)
                feature21Selected = true;
            if (feature.getId() == 27)
                needsFingerprint = true;
        }
        return neededPermissions.toArray(new String[0]);
    }

    /**
     * Sets up a vertical list of visibleFeatures using the current clickable flag. Fixed size is
     * enabled, and the default animator is used for item changes.
     */
    private void setupRecyclerView() {
        featureAdapter = new SimpleGenericAdapterBuilder<DiagnosisFeature, CheckableItemBinding>(context, DiagnosisFeature.class, CheckableFeatureViewHolder.layoutId, this::createViewHolder).setItems(visibleFeatures).setClickable(clickable).buildRecyclerViewAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(featureAdapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Each row holder receives the clickable value that is current when it is created.
     */
    private AbstractBetterViewHolder createViewHolder(ViewDataBinding binder) {
        return new CheckableFeatureViewHolder<>((CheckableItemBinding) binder, clickable);
    }

    /**
     * Rebuilt on every initView. Ids not listed here, such as 24, 21 and 27, have no runtime
     * permissions but can still set flags in collectRequiredPermissions.
     */
    private void fillPermissionMap() {
        permissionsByFeature = new HashMap<>();
        String[] gpsPerm = DiagnosisConstantKt.getGPS_PERMISSION();
        String[] audioPerm = DiagnosisConstantKt.getMICROPHONE_PERMISSION();
        String[] wifiBtPerm = ConstantsKt.getMIRROR_TEST_PERMISSIONS();
        String[] cameraPerm = DiagnosisConstantKt.getCAMERA_PERMISSION();
        String[] networkPerm = DiagnosisConstantKt.getNETWORK_INFO_PERMISSION();
        String[] bluetoothPerm = DiagnosisConstantKt.getBLUETOOTH_PERMISSION();
        // keyed by diagnosis feature id
        permissionsByFeature.put(10, gpsPerm);
        permissionsByFeature.put(1, wifiBtPerm);
        permissionsByFeature.put(18, audioPerm);
        permissionsByFeature.put(32, cameraPerm);
        permissionsByFeature.put(31, cameraPerm);
        permissionsByFeature.put(12, networkPerm);
        permissionsByFeature.put(4, bluetoothPerm);
    }

    /**
     * Types 1 and 2 keep the default title and make the list non-clickable. Types 3 and 4 use the
     * select-tests title and stay clickable, and any other type keeps both defaults.
     */
    private void setupToolbar() {
        binding.titleText.setVisibility(View.VISIBLE);
        int titleId = StringIds.defaultListTitle;
        clickable = true;
        switch (diagnosisType) {
            // types 1 and 2 run every feature, so the list is not selectable
            case 1:
            case 2:
                clickable = false;
                break;
            case 3:
            case 4:
                titleId = StringIds.selectTestsTitle;
                break;
            default:
        }

        // featureParameter is dereferenced here without a null check, so the arguments must have
        // been read before the view is set up.
        initToolbar(getString(StringIds.toolbarTitle), ColorRes.toolbarColor, ColorRes.toolbarTextColor, IconRes.backIcon, featureParameter.getFlavourSpecificHandle());
        binding.titleText.setText(getString(titleId));
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * The entry animation depends on isOnePlus, while the exit animation is always slideOut.
     */
    private void openDiagnosis() {
        Logger.log("Selected diagnosis list: " + Flowable.fromIterable(selectedFeatures).map(DiagnosisFeature::getDisplayName));
        startActivity(DiagnosisActivity.createIntent(context, selectedFeatures, diagnosisType, featureParameter, userSelected));
        overridePendingTransition(featureParameter.isOnePlus() ? AnimRes.slideOut : AnimRes.slideIn, AnimRes.slideOut);
    }

    /**
     * Returns true only when location and write-settings access are both in place. A missing
     * location stops the flow first, after asking the helper to show the location settings
     * request. Missing write access instead opens the write-settings screen. Either way, the flow
     * resumes through a result handler that re-runs the checks.
     */
    private boolean checkLocationAndWriteSettings() {
        if (needsLocation && !isLocationEnabled()) {
            // isLocationEnabled, called just above, creates the helper. The helper is null only
            // when there was no activity.
            if (locationHelper != null) {
                locationHelper.displayLocationSettingsRequest();
            }
            return false;
        }

        if (needsWriteSettings) {
            if (!Settings.System.canWrite(context)) {
                launchWriteSettings();
                Logger.log("GPS again before " + isLocationEnabled());
                return false;
            }
        }
        return true;
    }

    /**
     * Only a successful location settings result re-runs the checks, so cancelling leaves the
     * screen waiting for another submit.
     */
    private void onLocationSettingsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            checkPermissionsAndProceed();
        }
    }

    private void onSettingsResult(ActivityResult result) {
        checkPermissionsAndProceed();
    }

    private void onWriteSettingsResult(ActivityResult result) {
        checkPermissionsAndProceed();
    }

    /**
     * Closes the explanation sheet and then re-runs the checks, which request any permission still
     * missing.
     */
    private void onDialogDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
        checkPermissionsAndProceed();
    }

    private void onSubmitButtonClicked(View view) {
        submitSelection();
    }

    /**
     * Packs the feature names, type, parameter and user-selection flag under the keys that
     * readArguments reads back.
     */
    public static DiagnosisFeatureFragment newInstance(ArrayList<String> diagnosisFeatures, int
        diagnosisType, DiagnosisFeatureParameter
                                                           diagnosisFeatureParameter, boolean isUserSelectedDiagnosis) {
        DiagnosisFeatureFragment fragment = new DiagnosisFeatureFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("diagnosis_feature_list", diagnosisFeatures);
        bundle.putInt("diagnosis_type", diagnosisType);
        bundle.putParcelable("diagnosis_feature_parameter", diagnosisFeatureParameter);
        bundle.putBoolean("isUserSelectedDiagnosis", isUserSelectedDiagnosis);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Explains that permissions are needed before any are requested. It uses a plain Dialog when
     * isOnePlus is true and a BottomSheetDialog otherwise.
     */
    private void showBottomSheetDialog() {
        final Dialog mBottomSheetDialog = featureParameter.isOnePlus() ? new Dialog(context) : new BottomSheetDialog(activity);
        if(getActivity() == null)
            return;
        View sheetView = LayoutInflater.from(context).inflate(LayoutIds.dialog_layout, null, false);
        ((TextView) sheetView.findViewById(ViewIds.sheetTitle)).setText(getString(StringIds.permissionSheetTitle));
        ((TextView) sheetView.findViewById(ViewIds.sheetMessage)).setText(StringIds.permissionSheetMessage);
        Button mDialogDismissButton = sheetView.findViewById(ViewIds.sheetButton);
        mDialogDismissButton.setText(getString(StringIds.permissionSheetButton));
        mDialogDismissButton.setOnClickListener(view -> onDialogDismissClick(mBottomSheetDialog, view));
        mBottomSheetDialog.setContentView(sheetView);
        // The window is stretched to full width, and any open AlrelioDialog is dismissed so the
        // two do not stack.
        if (mBottomSheetDialog.getWindow() != null) {
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AlrelioDialog.with(context).dismiss();
        }
        BottomSheetUtilsKt.setFlavourSpecificWindowAttributes(context, mBottomSheetDialog.getWindow(), !(featureParameter.isOnePlus()));
        // The sheet is forced to the expanded state only when the host is a BaseDiagnosisActivity
        // whose setPortraitOrientationOnly returns false.
        if (getActivity() != null && getActivity() instanceof BaseDiagnosisActivity && !((BaseDiagnosisActivity)getActivity()).setPortraitOrientationOnly())
            BottomSheetBehavior.from((View) sheetView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        mBottomSheetDialog.show();
    }

    /**
     * setupToolbar must run before buildFeatureList because it sets the clickable value the
     * adapter uses. The title visibility set here overrides setupToolbar's setting, hiding the
     * title when isOnePlus is true.
     */
    private void initView() {
        Logger.log("Start diagnosis list: " + featureNames);
        setupToolbar();
        binding.titleText.setVisibility(featureParameter != null && featureParameter.isOnePlus() ? View.GONE : View.VISIBLE);
        fillPermissionMap();
        buildFeatureList();
        binding.submitButton.setOnClickListener(this::onSubmitButtonClicked);
    }

    /**
     * As a side effect, this creates a new location helper on every call and replaces the earlier
     * one. It reports location as enabled when either the GPS or the network provider is on, and
     * returns false when there is no activity.
     */
    private boolean isLocationEnabled() {
        FragmentActivity activity = getActivity();
        if (activity == null) return false;
        locationHelper = SearchAndAutoDetectionHelper.Companion.create(ActivityUtilsKt.getLocationServiceType(), alrelioPref,this);
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Shows the fingerprint sheet when feature 27 is selected and canAuthenticate reports
     * BIOMETRIC_ERROR_NONE_ENROLLED; otherwise it opens the diagnosis directly. On the sheet, the
     * left button opens the diagnosis anyway. The right button opens system settings, whose result
     * re-runs the checks.
     */
    public void startDiagnosis() {
        if (needsFingerprint && !isBiometricNotEnrolled(context)) {
            DiagAnalyticsUtilsKt.createActionEvent("diagnostics_fingerprint_not_enrolled", Optional.orElse(binding.submitButton.getTag(), "").get().toString(), getScreenName(), flow);
            Dialog stickyBottomsheet = BottomSheetUtilsKt.getStickyBottomsheet(context, null, DiagnosisFeatureBuilder.build(context, 10011, StringIds.fingerprintSheetTitle, StringIds.fingerprintSheetMessage, StringIds.fingerprintSheetLeftButton, StringIds.fingerprintSheetRightButton), false, new StickyBottomSheetDialog.StickyBottomSheetCallback() {
                @Override
                public void onClickLeft(@Nullable Object extra) {
                    openDiagnosis();
                }

                @Override
                public void onClickRight(@Nullable Object extra) {
                    settingsLauncher.launch(new Intent(Settings.ACTION_SETTINGS));
                }
            }, featureParameter);
            // If the sheet cannot be built or the activity is finishing, nothing is shown and the
            // diagnosis does not start.
            if (stickyBottomsheet != null && !activity.isFinishing()) {
                stickyBottomsheet.show();
            }
        } else
            openDiagnosis();
    }

    /**
     * Returns false only when canAuthenticate reports BIOMETRIC_ERROR_NONE_ENROLLED, and true for
     * every other status.
     */
    private static boolean isBiometricNotEnrolled(Context context) {
        int canAuthenticateStatus = BiometricManager.from(context).canAuthenticate();
        return canAuthenticateStatus != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    @Override
    protected DependencyInjectorComponent initialiseDependencyInjector(BaseActivityComponentDiag
                                                                           getActivityComponent, BaseViewModule baseViewModule) {
        // Builds the Dagger component from the activity component and the base view module.
        // callDependencyInjector then injects this fragment with it.
        return DaggerDependencyInjectorComponent.builder().activityComponent(getActivityComponent).baseViewModule(baseViewModule)
                .build();
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent dependencyInjectorComponent) {
        dependencyInjectorComponent.injectDependencies(this);
    }

    /**
     * Entry point for the submit button. An empty feature list just closes the screen.
     */
    public void submitSelection() {
        if (allFeatures.isEmpty()) {
            finish();
            return;
        }
        switch (diagnosisType) {
            // Types 1 and 2 select every feature, hidden ones included. For any type other than 1
            // to 4, selectedFeatures keeps its previous value.
            case 1:
            case 2:
                selectedFeatures = allFeatures;
                break;
            case 3:
            case 4:
                // Types 3 and 4 take all hidden features plus the checked visible ones. For
                // example, hidden H with visible A checked and B unchecked yields [H, A].
                selectedFeatures = DiagnosisUtilsKt.getHiddenDiagnosisFeatureList(allFeatures);
                selectedFeatures.addAll(Flowable.fromIterable(visibleFeatures).filter(data -> data.isChecked()).toList().blockingGet());
                break;
        }
        if (featureParameter.isSortingRequired())
            selectedFeatures = DiagnosisUtilsKt.sortDiagnosisList(selectedFeatures);
        // Only types 3 and 4 can end up with no selection. In that case a toast is shown and
        // nothing is launched.
        if (!DiagnosisUtilsKt.isAnyDiagnosisFeatureSelected(selectedFeatures) && (diagnosisType == 4 || diagnosisType == 3)) {
            alrelioToast(getString(StringIds.noTestSelectedMessage),Toast.LENGTH_SHORT, true);
            return;
        }
        // The counter ends equal to the number of selected features and is sent with the analytics
        // event.
        int counter = 0;
        for (DiagnosisFeature diagnosisFeature : selectedFeatures) {
            diagnosisFeature.getAnalyticsFullName();
            counter++;
        }
        DiagAnalyticsUtilsKt.createActionEvent("diagnostics_tests_selected", Optional.orElse(binding.submitButton.getTag(), "").get().toString(), getScreenName(), flow, counter);
        // Stored and also used to refresh the need* flags before checkLocationAndWriteSettings
        // reads them.
        lastPermissions = collectRequiredPermissions();
        // Because of short-circuiting, the settings check runs only when all permissions are held.
        // If it then fails, it has already opened a settings screen or location request, and the
        // explanation sheet is shown as well.
        if (PermissionUtils.hasPermissions(context, lastPermissions) && checkLocationAndWriteSettings()) {
            startDiagnosis();
        } else {
            showBottomSheetDialog();
        }
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    public AppCompatActivity getActivityRef() {
        return activity;
    }

    @Override
    public void showProgress(String tag) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public WeakReference<Context> getContextRef() {
        return new WeakReference<>(context);
    }

    /**
     * Reads the arguments each time the layout id is requested, so the fields are filled before
     * the view is set up.
     */
    @Override
    public int getFragmentLayoutId() {
        readArguments();
        return LayoutIds.fragmentLayout;
    }

    @Override
    public LocationRequest getLocationRequest() {
        // Built lazily once and reused by the location helper. The 10000 values are passed to the
        // library setters as they are.
        if(locationRequest == null) {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(10000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
        return locationRequest;
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, @Nullable List<? extends Address> address, String mode) {

    }

    @Override
    public void onLocationFailed() {

    }

    @Override
    public void onLocationUnavailable() {

    }

    @Override
    public void onPermissionDeniedForever() {

    }

    @Override
    public void startLocationUpdates() {

    }

    @Override
    public void showToastMessage(String msg, boolean isFailure) {

    }

    /**
     * Shows a one-button upgrade notice. Both button handlers only dismiss the shared dialog and
     * leave the list as it is.
     */
    public void showUpgradeDialog() {
        AlrelioDialog.with(context).setDescription(context.getString(StringIds.upgradeDialogMessage)).setTitle(getString(StringIds.upgradeDialogTitle)).setButtonOneText(context.getString(StringIds.upgradeDialogButton)).setClickListener(new AlrelioDialogClick() {
            @Override
            protected void buttonOneClick(Dialog dialog) {
                AlrelioDialog.with(context).dismiss();
            }

            @Override
            protected void buttonTwoClick(Dialog dialog) {
                AlrelioDialog.with(context).dismiss();
            }
        }).show();
    }

    /**
     * Clears the shared dialog state and drops the location helper before the base class tears the
     * fragment down.
     */
    @Override
    public void onDestroy() {
        AlrelioDialog.clear();
        locationHelper = null;
        super.onDestroy();
    }

    /**
     * Every permission result, granted or denied, re-enters checkPermissionsAndProceed, which
     * requests again while anything is still missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkPermissionsAndProceed();
    }

    /**
     * Dismisses any shared AlrelioDialog once the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        AlrelioDialog.with(context).dismiss();
    }

    /**
     * Builds the view first and then attaches the result handlers for the three settings
     * launchers.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        registerResultCallbacks();
    }
}
