/*
 * Splits into inputs the presenter pulls (headers, detection config and parameters, device
 * characteristics, whether the screen test is on) and outputs it pushes (texts, issues, analytics,
 * status and capture steps). The contract keeps no state; the implementing screen does.
 */
package velsaren;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.AnalyticsEvent;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig;
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics;
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue;
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters;

/**
 * The mirror test's camera screen, as its presenter drives it: what the test runs with (headers,
 * config, parameters, device), what it shows, and the steps of the capture. Its two dialogs are
 * in VelsaRenView.
 */
public interface VelsaRenScreen extends BaseView {

    HashMap<String, String> getHeaders();

    CrackDConfig getConfig();

    VelsaRenParameters getDetectionParameters();

    DeviceCharacteristics getDeviceCharacteristics();

    boolean isScreenTestEnabled();

    void showTitle(String title);

    void showMessage(String message);

    void updateInstruction(String result);

    /**
     * Issues are tied to the id of the mirror test under which they were detected.
     */
    void showIssues(String mirrorTestId, ArrayList<ScreenDIssue> issues);

    /**
     * Forwards an analytics event with its data; the map's values are untyped.
     */
    void publishResult(AnalyticsEvent eventName, HashMap<String, Object> eventData);

    /** Shows the result of a status code of the test (a failure, or the user leaving). */
    void showStatus(int statusId);

    /** Captures the screen shown now (by its name). */
    void captureScreen(String screenToShow);

    /** All screens are captured: the detection starts. */
    void onCaptureComplete();

    /** Starts the capture again from the beginning. */
    void restartCapture();

    /** The result was posted: the test ends with it. */
    void showInstructions(String uuid, Boolean isSuccess, String diagnosisRefId);
}
