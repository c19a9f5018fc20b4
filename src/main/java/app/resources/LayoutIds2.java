package app.resources;

import com.alrelio.kaspersky.welratia.R;

/**
 * The app's layout resources under the names this code uses for them.
 */
public final class LayoutIds2 {

    public static final int activityLayout = R.layout.activity_back_panel_diagnosis;
    public static final int activityQuadaRexIntro = R.layout.activity_two_device_intro;
    public static final int crackBottomSheet = R.layout.crack_bottom_sheet;
    public static final int gradientSeekbarWithText = R.layout.gradient_seekbar_with_text;
    public static final int itemHtmlText = R.layout.serv_error_item;
    public static final int quadaRexResultLayout = R.layout.quada_rex_result_layout;
    public static final int quadaRexToolbar = R.layout.two_device_toolbar;
    public static final int scroll_toolbar_screen = R.layout.serv_fragment_screen_diagnosis_result;
    public static final int serv_partial_toolbar = R.layout.serv_partial_toolbar;
    public static final int sessionCreationLayout = R.layout.serv_activity_diagnosis_selection;
    public static final int two_device_toolbar = R.layout.two_device_toolbar;
    public static final int viewImageLayout = R.layout.serv_activity_view_image;

    private LayoutIds2() {
    }
}
