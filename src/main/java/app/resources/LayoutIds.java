package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * Generated layout resource ids.
 */
public final class LayoutIds {

    public static final int primaryResId = 0x7f030009;
    public static final int secondaryResId = 0x7f03000e;
    public static final int activity_back_panel_diagnosis = R.layout.activity_back_panel_diagnosis;
    public static final int activity_crackd_camera_x = R.layout.activity_crackd_camera_x;
    public static final int activity_two_device_detection = R.layout.two_device;
    public static final int activity_two_device_intro = R.layout.activity_two_device_intro;
    public static final int activity_two_device_result = R.layout.activity_two_device_result;
    public static final int activityCamera = R.layout.serv_activity_camera2_test;
    public static final int activityDiagnosis = R.layout.serv_activity_diagnosis;
    public static final int activityDiagnosisResult = R.layout.serv_activity_diagnosis_result;
    public static final int activityDiagnosisStart = R.layout.serv_activity_diagnosis_selection;
    public static final int bookRepairBottomSheet = R.layout.book_repair_bottom_sheet;
    public static final int checkableFeatureItem = R.layout.serv_item_diagnosis_category;
    public static final int codeInputFeatureItem = R.layout.serv_partial_diagnosis_user_input;
    public static final int crack_detection_bottom_sheet = R.layout.crack_detection_bottom_sheet;
    public static final int crack_detection_camera_x = R.layout.activity_crackd_camera_x;
    public static final int crack_screen_intro_activity = R.layout.serv_activity_crack_screen_intro;
    public static final int diagnoseBlankScreen = R.layout.serv_diagnose_blank_screen;
    public static final int diagnosisDetectionIssues = R.layout.serv_screen_diagnosis_error_dialog;
    public static final int diagnosisFeatureItem = R.layout.serv_partial_diagnosis_microphone;
    public static final int diagnosisGroupItem = R.layout.serv_item_diagnosis_group_result;
    public static final int diagnosisHistoryItem = R.layout.serv_item_diagnosis_history;
    public static final int diagnosisResultScreen = R.layout.serv_fragment_screen_diagnosis_result;
    public static final int dialog_layout = R.layout.dialog_layout;
    public static final int fragmentAttentionConfirm = R.layout.dialog_screen;
    public static final int fragmentAttentionInstruction = R.layout.dialog_image_text_layout;
    public static final int fragmentLayout = R.layout.serv_fragment_start_diagnosis;
    public static final int htmlTextItem = R.layout.serv_error_item;
    public static final int image_text_layout = R.layout.dialog_image_text_layout;
    public static final int layoutBase = R.layout.serv_base_layout;
    public static final int m = R.layout.activity_two_device_result;
    public static final int multiTouchCheck = R.layout.serv_activity_multi_touch_check;
    public static final int p = R.layout.serv_item_display_device_sides;
    public static final int partial_toolbar = R.layout.serv_partial_toolbar;
    public static final int partialToolbar = R.layout.serv_partial_toolbar;
    public static final int progressIndicator = R.layout.progress_indicator;
    public static final int scroll_layout = R.layout.dialog_screen;
    public static final int serv_activity_crack_screen_intro = R.layout.serv_activity_crack_screen_intro;
    public static final int serv_activity_diagnosis_selection = R.layout.serv_activity_diagnosis_selection;
    public static final int serv_activity_view_image = R.layout.serv_activity_view_image;
    public static final int serv_base_layout = R.layout.serv_base_layout;
    public static final int serv_error_item = R.layout.serv_error_item;
    public static final int serv_fragment_images = R.layout.serv_fragment_images;
    public static final int serv_fragment_screen_diagnosis_result = R.layout.serv_fragment_screen_diagnosis_result;
    public static final int serv_item_display_device_sides = R.layout.serv_item_display_device_sides;
    public static final int serv_item_intro = R.layout.serv_item_intro;
    public static final int serv_item_two_device_instruction = R.layout.serv_item_two_device_instruction;
    public static final int serv_layout_turn_illustration = R.layout.serv_layout_turn_illustration;
    public static final int serv_partial_toolbar = R.layout.serv_partial_toolbar;
    public static final int serv_screen_diagnosis_error_dialog = R.layout.serv_screen_diagnosis_error_dialog;
    public static final int stickyDialogLayout = R.layout.sticky_dialog;
    public static final int two_device_toolbar = R.layout.two_device_toolbar;
    public static final int servActivityBatteryHealth = R.layout.activity_diagnosis_progress;
    public static final int servActivityCamera2Test = R.layout.serv_activity_camera2_test;
    public static final int servActivityCameraTest = R.layout.serv_activity_camera_test;
    public static final int servActivityDiagnosis = R.layout.serv_activity_diagnosis;
    public static final int servActivityDiagnosisResult = R.layout.serv_activity_diagnosis_result;
    public static final int servActivityDiagnosisSelection = R.layout.serv_activity_diagnosis_selection;
    public static final int servActivityMultiTouchCheck = R.layout.serv_activity_multi_touch_check;
    public static final int servActivityTouchScreenCheck = R.layout.serv_activity_touch_screen_check;
    public static final int servDiagnoseBlankScreen = R.layout.serv_diagnose_blank_screen;
    public static final int servFragmentCamera2Test = R.layout.serv_fragment_camera2_test;
    public static final int servFragmentCamerax = R.layout.serv_fragment_camerax;
    public static final int servFragmentDiagnosisSelection = R.layout.serv_fragment_diagnosis_selection;
    public static final int servFragmentStartDiagnosis = R.layout.serv_fragment_start_diagnosis;
    public static final int servItemDiagnosisCategory = R.layout.serv_item_diagnosis_category;
    public static final int servItemDiagnosisGroupResult = R.layout.serv_item_diagnosis_group_result;
    public static final int servItemDiagnosisHistory = R.layout.serv_item_diagnosis_history;
    public static final int servItemDiagnosisResult = R.layout.serv_item_diagnosis_result;
    public static final int servItemEventInfo = R.layout.serv_item_event_info;
    public static final int servPartialDiagnosisAutomate = R.layout.serv_partial_diagnosis_automate;
    public static final int servPartialDiagnosisMicrophone = R.layout.serv_partial_diagnosis_microphone;
    public static final int servPartialDiagnosisUserInput = R.layout.serv_partial_diagnosis_user_input;
    public static final int servPartialDiagnosisWithButton = R.layout.serv_partial_diagnosis_with_button;
}
