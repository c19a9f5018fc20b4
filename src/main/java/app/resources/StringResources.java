/*
 * Re-exposes string ids from the generated R class as named constants. Each field holds only an
 * id. The text is resolved through Resources or a Context at run time, following the device's
 * current locale. The list is kept in case-insensitive alphabetical order.
 */
package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's string resources under the names this code uses for them.
 */
public final class StringResources {

    public static final int A0 = R.string.A0;
    /**
     * Both auth entries are resource ids, not the values themselves; whatever text they resolve to
     * comes from the resource files.
     */
    public static final int authEncryptionKey = R.string.authEncryptionKey;
    public static final int authSecretKey = R.string.authSecretKey;
    public static final int backPanelVoiceInstruction = R.string.backPanelVoiceInstruction;
    /**
     * cameraInitErrorMessage, genericError and noInternetConnection are the general error ids in
     * this set.
     */
    public static final int cameraInitErrorMessage = R.string.cameraInitErrorMessage;
    public static final int captureAnnouncement = R.string.captureAnnouncement;
    public static final int D = R.string.D;
    public static final int default_instruction = R.string.default_instruction;
    /**
     * Success and failure option ids, named as a pair.
     */
    public static final int diagnosisFailureOption = R.string.diagnosisFailureOption;
    public static final int diagnosisSuccessOption = R.string.diagnosisSuccessOption;
    public static final int display_mirror_diagnosis = R.string.display_mirror_diagnosis;
    /**
     * distanceNotDetected and distanceReached match the distance colours in ColorResources by name
     * only; nothing in this code links them.
     */
    public static final int distanceNotDetected = R.string.distanceNotDetected;
    public static final int distanceReached = R.string.distanceReached;
    public static final int ensure_mobile_cannot_move = R.string.ensure_mobile_cannot_move;
    /**
     * Low light appears under three names (environment_is_too_dark, lighting_condition_low,
     * lowLightWarning), each a separate id.
     */
    public static final int environment_is_too_dark = R.string.environment_is_too_dark;
    /**
     * Four ids named for the exit dialog: title, message, confirm and dismiss.
     */
    public static final int exitDialogConfirm = R.string.exitDialogConfirm;
    public static final int exitDialogDismiss = R.string.exitDialogDismiss;
    public static final int exitDialogMessage = R.string.exitDialogMessage;
    public static final int exitDialogTitle = R.string.exitDialogTitle;
    public static final int f = R.string.f;
    public static final int failureNextButton = R.string.failureNextButton;
    public static final int finishButtonLabel = R.string.finishButtonLabel;
    public static final int flip_your_mobile_to_keep_the_mirror_first_camera = R.string.flip_your_mobile_to_keep_the_mirror_first_camera;
    public static final int g = R.string.g;
    public static final int genericError = R.string.genericError;
    public static final int image_captured = R.string.image_captured;
    public static final int K = R.string.K;
    /**
     * languageCode resolves like any string, so its value follows the active locale's resources.
     */
    public static final int languageCode = R.string.languageCode;
    public static final int lighting_condition_low = R.string.lighting_condition_low;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int lowLightWarning = R.string.lowLightWarning;
    /**
     * Two hint ids named for the phone's distance from the mirror: too close and move closer.
     */
    public static final int mobile_is_too_close_to_mirror = R.string.mobile_is_too_close_to_mirror;
    public static final int modelDownloadDescription = R.string.modelDownloadDescription;
    public static final int move_mobile_closer_to_mirror = R.string.move_mobile_closer_to_mirror;
    public static final int moveCloser = R.string.moveCloser;
    public static final int n0 = R.string.n0;
    public static final int noInternetConnection = R.string.noInternetConnection;
    public static final int o0 = R.string.o0;
    public static final int q0 = R.string.q0;
    public static final int quadaRexTestTitle = R.string.quadaRexTestTitle;
    public static final int resultTitle = R.string.resultTitle;
    public static final int screen_intro_message_description = R.string.screen_intro_message_description;
    public static final int screen_intro_message_description_back_panel = R.string.screen_intro_message_description_back_panel;
    /**
     * The serv_ block starts here: ids sharing the serv_ prefix, several of them named in title
     * and _desc pairs.
     */
    public static final int serv_allow = R.string.serv_allow;
    public static final int serv_brightness_permission_needed = R.string.serv_brightness_permission_needed;
    public static final int serv_cancel = R.string.serv_cancel;
    public static final int serv_device_not_detected = R.string.serv_device_not_detected;
    public static final int serv_device_not_detected_desc = R.string.serv_device_not_detected_desc;
    public static final int serv_issues_found = R.string.serv_issues_found;
    public static final int serv_mirrortest_passed = R.string.serv_mirrortest_passed;
    public static final int serv_ok = R.string.serv_ok;
    public static final int serv_permission_required = R.string.serv_permission_required;
    public static final int serv_phone_not_detected_desc = R.string.serv_phone_not_detected_desc;
    /**
     * Processing, retry, text-not-found and text-recognition ids each come as a title and a _desc
     * entry.
     */
    public static final int serv_processing_failed = R.string.serv_processing_failed;
    public static final int serv_processing_failed_desc = R.string.serv_processing_failed_desc;
    public static final int serv_retry_detection = R.string.serv_retry_detection;
    public static final int serv_retry_detection_desc = R.string.serv_retry_detection_desc;
    public static final int serv_something_went_wrong = R.string.serv_something_went_wrong;
    public static final int serv_text_not_found = R.string.serv_text_not_found;
    public static final int serv_text_not_found_desc = R.string.serv_text_not_found_desc;
    public static final int serv_text_not_matched = R.string.serv_text_not_matched;
    public static final int serv_text_recognition_failed = R.string.serv_text_recognition_failed;
    public static final int serv_text_recognition_failed_desc = R.string.serv_text_recognition_failed_desc;
    public static final int serv_try_again = R.string.serv_try_again;
    public static final int serv_upload_failed = R.string.serv_upload_failed;
    public static final int serv_write_settings_required = R.string.serv_write_settings_required;
    /**
     * Like the auth entries, this is only an id; its text lives in the resource files.
     */
    public static final int serv_x_access_token = R.string.serv_x_access_token;
    public static final int serv_yes = R.string.serv_yes;
    /**
     * Label ids named for subtitle text and value text.
     */
    public static final int subtitleTextLabel = R.string.subtitleTextLabel;
    public static final int valueTextLabel = R.string.valueTextLabel;
    public static final int videoLoadFailed = R.string.videoLoadFailed;
    public static final int you_are_going_to_start_the_test = R.string.you_are_going_to_start_the_test;

    private StringResources() {
    }
}
