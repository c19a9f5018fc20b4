/*
 * Maps each diagnosis test to a drawable id. Several tests share one drawable, so the same icon
 * can appear for different tests.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * Drawable icons of the diagnosis tests (DiagnosisTestType.iconRes, shown by the test rows through
 * ContextCompat.getDrawable). Tests without an icon of their own show the generic diagnosis icon.
 */
public final class DrawableIds {

    /**
     * Many entries point at ic_dignose, so changing that drawable changes the icon of every test
     * that uses it.
     */
    public static final int brightnessIcon = R.drawable.ic_dignose;
    public static final int cameraIcon = R.drawable.ic_camera_alt;
    public static final int compassIcon = R.drawable.ic_dignose;
    public static final int deadSpotIcon = R.drawable.ic_dignose;
    /**
     * deviceHeatingIcon and usbIcon both use ic_battery.
     */
    public static final int deviceHeatingIcon = R.drawable.ic_battery;
    public static final int fingerprintIcon = R.drawable.fingerprint_dialog_fp_icon;
    public static final int flashLightIcon = R.drawable.ic_dignose;
    public static final int headphoneIcon = R.drawable.ic_dignose;
    public static final int microphoneIcon = R.drawable.ic_dignose;
    /**
     * mirrorIcon uses img_back_panel, a drawable that no other test in this class uses.
     */
    public static final int mirrorIcon = R.drawable.img_back_panel;
    public static final int multiTouchIcon = R.drawable.ic_dignose;
    public static final int performanceIcon = R.drawable.ic_dignose;
    public static final int proximitySensorIcon = R.drawable.ic_dignose;
    public static final int shakeIcon = R.drawable.ic_dignose;
    public static final int speakerAndMicrophoneIcon = R.drawable.ic_dignose;
    public static final int speakerIcon = R.drawable.ic_dignose;
    public static final int touchIcon = R.drawable.ic_dignose;
    public static final int usbIcon = R.drawable.ic_battery;
    public static final int vibratorIcon = R.drawable.ic_dignose;
    public static final int volumeButtonIcon = R.drawable.ic_dignose;

    private DrawableIds() {
    }
}
