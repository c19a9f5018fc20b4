/*
 * Holds only static values, chosen once when the class loads, from the running Android version.
 * Several names are aliases that point at the very same array objects. The camera sets are built
 * from the storage and voice sets by withCamera, so their contents follow those sets on each
 * version.
 */
package devicefeatures;

import android.Manifest;
import android.os.Build;

/**
 * App-wide constants: the permission sets the screens ask for before using the camera, the
 * microphone or the user's images, and the defaults for identifier lengths, related application
 * ids and the plan type of claims.
 */
public final class AppConstants {

    /**
     * Private, so the class cannot be instantiated.
     */
    private AppConstants() {
    }

    /**
     * Reading images (and videos) the user picks: the media permissions from Android 13 on,
     * external storage before.
     */
    public static final String[] STORAGE_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The same array object as STORAGE_PERMISSIONS, not a copy, so a write to one of its elements
     * shows through both names.
     */
    public static final String[] storagePermissions = STORAGE_PERMISSIONS;

    /**
     * From Android 13 on, video is added to images; earlier versions fall back to the storage
     * array itself.
     */
    public static final String[] GALLERY_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : STORAGE_PERMISSIONS;

    /**
     * Taking a photo with the camera or picking one from the gallery.
     */
    public static final String[] IMAGE_PICKER_PERMISSIONS = withCamera(STORAGE_PERMISSIONS);

    public static final String[] IMAGE_PICK_PERMISSIONS = IMAGE_PICKER_PERMISSIONS;

    public static final String[] IMAGE_PERMISSIONS = IMAGE_PICKER_PERMISSIONS;

    public static final String[] mediaPermissions = IMAGE_PICKER_PERMISSIONS;

    /**
     * Recording a voice note: the microphone, and storage where the recording is kept on older
     * versions.
     */
    public static final String[] voicePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{Manifest.permission.RECORD_AUDIO}
            : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Recording a video: camera and microphone.
     */
    public static final String[] VIDEO_RECORD_PERMISSIONS = withCamera(voicePermissions);

    /**
     * IMEI numbers have 15 digits.
     */
    public static final int[] DEFAULT_VALID_IMEI_LENGTHS = {15};

    /**
     * Serial numbers differ by brand; any length from 8 to 20 characters is accepted.
     */
    public static final int[] VALID_SERIAL_LENGTHS = {8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};

    /**
     * Related applications whose shared-data provider may hold the device identifiers, when the
     * app config names none: none are known, so only the app's own stored values are used.
     */
    public static final String[] applicationIds = {};

    /**
     * Claims are raised against protection plans.
     */
    public static final String PLAN_TYPE_FOR_CLAIM = "Protect";

    /**
     * Builds a new array one entry longer, with CAMERA first: on Android 13 the one-entry storage
     * set gives CAMERA, READ_MEDIA_IMAGES. The fields passed in must be declared above each use,
     * because static fields initialise in text order and a field declared later would still be
     * null here.
     */
    private static String[] withCamera(String[] permissions) {
        String[] all = new String[permissions.length + 1];
        all[0] = Manifest.permission.CAMERA;
        System.arraycopy(permissions, 0, all, 1, permissions.length);
        return all;
    }
}
