/*
 * Gives the title string id of each diagnosis test a short name, one constant for each test.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

/**
 * The title string of each diagnosis test.
 */
public final class TitleIds {

    /**
     * Each value is a string resource id. Callers pass it to getString or to
     * TextView.setText(int), and the displayed text follows the device locale.
     */
    public static final int backCamera = R.string.backCamera;
    public static final int battery = R.string.battery;
    public static final int bluetooth = R.string.bluetooth;
    public static final int brightness = R.string.brightness;
    public static final int compass = R.string.compass;
    public static final int cpu = R.string.cpu;
    public static final int deadSpot = R.string.deadSpot;
    public static final int deviceHeating = R.string.deviceHeating;
    public static final int earpieceSpeaker = R.string.earpieceSpeaker;
    /**
     * Some tests in this class, such as fingerprint, have both a title here and an icon in
     * DrawableIds; others, such as battery, have only a title here.
     */
    public static final int fingerprint = R.string.fingerprint;
    public static final int flashLight = R.string.flashLight;
    public static final int frontCamera = R.string.frontCamera;
    public static final int gps = R.string.gps;
    public static final int headphone = R.string.headphone;
    public static final int internalStorage = R.string.internalStorage;
    public static final int microphone = R.string.microphone;
    public static final int mirror = R.string.mirror;
    public static final int multiTouch = R.string.multiTouch;
    public static final int networkInfo = R.string.networkInfo;
    public static final int performance = R.string.performance;
    public static final int phoneInfo = R.string.phoneInfo;
    public static final int proximitySensor = R.string.proximitySensor;
    public static final int ram = R.string.ram;
    public static final int sdCard = R.string.sdCard;
    public static final int sensor = R.string.sensor;
    public static final int shake = R.string.shake;
    public static final int speaker = R.string.speaker;
    public static final int touch = R.string.touch;
    public static final int usb = R.string.usb;
    public static final int vibrator = R.string.vibrator;
    public static final int volumeButton = R.string.volumeButton;
    public static final int wifi = R.string.wifi;

    private TitleIds() {
    }
}
