/*
 * Screens get SDK parameter objects and read SDK result bundles through static calls that only
 * adapt argument types and forward to the Kotlin builders in DiagnosisParamsFactoryKt, so every
 * rule about what goes into the parameters lives there. The alias methods all pass through create,
 * createVelsaRenParams or isBackButtonPressed, so changing one of those changes every alias at
 * once. Nothing is cached or shared between calls; each call builds fresh from the AppPreferences
 * and Context it is given.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisData;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.HistoryData;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;
import app.prefs.AppPreferences;

/**
 * Java facade over the builders in DiagnosisParamsFactory.kt (DiagnosisParamsFactoryKt): the
 * parameters handed to the diagnosis and mirror-test SDKs. The screens call it under several names;
 * the names that build the same thing delegate to the same builder.
 */
public final class DiagnosisParamsFactory {

    /**
     * No instances: every member is static.
     */
    private DiagnosisParamsFactory() {
    }

    /**
     * Adapts a List to the ArrayList the Kotlin builders take: null stays null, which create
     * documents as meaning the SDK's default test list; an ArrayList is handed over as the same
     * object, so the builder and the caller share it; any other List, such as one from
     * Arrays.asList, is copied.
     */
    private static ArrayList<String> toArrayList(List<String> list) {
        if (list == null) return null;
        // The unchecked cast cannot fail at runtime, since generics are erased and the parameter
        // already fixes the element type as String.
        if (list instanceof ArrayList) return (ArrayList<String>) list;
        return new ArrayList<>(list);
    }

    /**
     * Parameters for a diagnosis over the given tests (null: the SDK's default list).
     *
     * @param eventType 1 and 2 (home / add device flows) may add the PerformanceTest when the
     *                  custom-test-list flag is on
     */
    public static DiagnosisFeatureParameter create(AppPreferences prefs, List<String> featureList, boolean mandatory,
                                                   boolean jumpDirectlyToResult, Context context, int eventType) {
        // Only featureList is adapted; the flags, Context and eventType reach the builder
        // unchanged.
        return DiagnosisParamsFactoryKt.buildFeatureParameter(prefs, toArrayList(featureList), mandatory,
                jumpDirectlyToResult, context, eventType);
    }

    /**
     * Another name for create with the same arguments; it returns exactly what create returns.
     */
    public static DiagnosisFeatureParameter createParams(AppPreferences prefs, List<String> featureList, boolean mandatory,
                                                         boolean jumpDirectlyToResult, Context context, int eventType) {
        return create(prefs, featureList, mandatory, jumpDirectlyToResult, context, eventType);
    }

    /**
     * Another name for create; identical result.
     */
    public static DiagnosisFeatureParameter buildParams(AppPreferences prefs, List<String> featureList, boolean mandatory,
                                                        boolean jumpDirectlyToResult, Context context, int eventType) {
        return create(prefs, featureList, mandatory, jumpDirectlyToResult, context, eventType);
    }

    /**
     * Another name for create; identical result.
     */
    public static DiagnosisFeatureParameter createDiagnosisParams(AppPreferences prefs, List<String> featureList, boolean mandatory,
                                                                  boolean jumpDirectlyToResult, Context context, int eventType) {
        return create(prefs, featureList, mandatory, jumpDirectlyToResult, context, eventType);
    }

    /**
     * Another name for create; identical result.
     */
    public static DiagnosisFeatureParameter createDiagnosisParameter(AppPreferences prefs, List<String> featureList, boolean mandatory,
                                                                     boolean jumpDirectlyToResult, Context context, int eventType) {
        return create(prefs, featureList, mandatory, jumpDirectlyToResult, context, eventType);
    }

    /**
     * Parameters with only the common fields (no test list, no appVersion), for the given source
     * (3: the silent diagnosis started after boot).
     */
    public static DiagnosisFeatureParameter create(int diagnosisSource, AppPreferences prefs, Context context) {
        // The create overloads are told apart by parameter types and order: this one starts with
        // the int source, the next with AppPreferences then a boolean, so arguments in another
        // order pick a different builder or fail to compile.
        return DiagnosisParamsFactoryKt.buildSourceParameter(diagnosisSource, prefs, context);
    }

    /**
     * Parameters with the common fields for the given source.
     */
    public static DiagnosisFeatureParameter create(AppPreferences prefs, boolean jumpDirectlyToResult,
                                                   int diagnosisSource, Context context) {
        return DiagnosisParamsFactoryKt.buildBaseFeatureParameter(prefs, jumpDirectlyToResult, diagnosisSource, context);
    }

    /**
     * Parameters for a diagnosis started from a scanned QR code (job sheet / trade-in).
     */
    public static DiagnosisFeatureParameter create(AppPreferences prefs, QrData qrData, boolean mandatory,
                                                   Context context, List<String> featureList) {
        // The QR overload takes qrData second and featureList last; featureList gets the same
        // null-or-copy treatment as in the first create.
        return DiagnosisParamsFactoryKt.buildQrFeatureParameter(prefs, qrData, mandatory, context, toArrayList(featureList));
    }

    /**
     * Mirror-test parameters for the default product.
     */
    public static VelsaRenParameters createVelsaRenParams(AppPreferences prefs, Context context) {
        return DiagnosisParamsFactoryKt.buildCrackParameters(prefs, context);
    }

    public static VelsaRenParameters createVelsaRenParameters(AppPreferences prefs, Context context) {
        // Another name for createVelsaRenParams.
        return createVelsaRenParams(prefs, context);
    }

    /**
     * Mirror-test parameters of a trade-in device-documents capture for the given product.
     */
    public static VelsaRenParameters createTddParams(AppPreferences prefs, Context context, ConsumerProduct product) {
        return DiagnosisParamsFactoryKt.buildTddParameters(prefs, context, product);
    }

    /**
     * The diagnoses stored on the device, newest first.
     */
    public static ArrayList<DiagnosisData> fetchLocalDiagnoses(AppPreferences prefs) {
        return DiagnosisParamsFactoryKt.loadDiagnosisResults(prefs);
    }

    /**
     * The per-test statuses of a diagnosis result map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ArrayList<HistoryData> buildHistoryList(HashMap<String, Object> diagnosisResult) {
        // The raw HashMap cast hands the same map object to parseHistory without copying; the
        // suppressed warnings cover only this generic conversion.
        return DiagnosisParamsFactoryKt.parseHistory((HashMap) diagnosisResult);
    }

    /**
     * Whether the diagnosis SDK finished because the user pressed back on its result screen: the
     * callers then start the diagnosis again.
     */
    public static boolean isBackButtonPressed(Bundle bundle) {
        return DiagnosisParamsFactoryKt.isBackButtonPressed(bundle);
    }

    public static boolean shouldRestartDiagnosis(Bundle bundle) {
        // Restart, retry and assistance all hinge on the same back-press test, so each of these
        // returns exactly isBackButtonPressed(bundle).
        return isBackButtonPressed(bundle);
    }

    public static boolean shouldRetry(Bundle bundle) {
        return isBackButtonPressed(bundle);
    }

    public static boolean shouldStartAssistance(Bundle bundle) {
        return isBackButtonPressed(bundle);
    }
}
