/*
 * Defines the shared vocabulary of the diagnosis SDK: integer codes for diagnosis and worker
 * types, string names for feature tests and for the groups that bundle them, preference and extra
 * keys, and the runtime permissions some tests need. The feature strings are the values the
 * FeatureList annotation accepts, and the group names are the values WorkerName accepts, so
 * renaming one here changes what those annotations check. The lists are fixed sets and orders of
 * feature names, built once when this file's class is first loaded.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import android.Manifest
import android.os.Build

/**
 * Codes from here to DIAGNOSIS_CUSTOM_WITH_SELECTION are the values the DiagnosisType annotation
 * allows for an Int.
 */
const val DIAGNOSIS_TYPE_SELECTION = 0


const val DIAGNOSIS_WORKER = 1


const val DIAGNOSIS_FULL = 1

const val DIAGNOSIS_CUSTOM = 2

/**
 * Selection of features is provided to users
 */
const val DIAGNOSIS_WITH_SELECTION = 3

const val DIAGNOSIS_CUSTOM_WITH_SELECTION = 4


/**
 * Names of the diagnosis groups
 */
const val DIAGNOSIS_GROUP_BUTTON = "BUTTONS"
/**
 * These group names are also the allowed values of WorkerName, and ALL_GROUPS lists all eight in
 * this order; each has a matching feature list further down, such as BUTTONS or SCREEN.
 */
const val DIAGNOSIS_GROUP_SCREEN = "SCREEN"
const val DIAGNOSIS_GROUP_CAMERA = "CAMERA"
const val DIAGNOSIS_GROUP_SOUND = "SOUND"
const val DIAGNOSIS_GROUP_PORTS = "PORTS"
const val DIAGNOSIS_GROUP_CONNECTIVITY = "CONNECTIVITY"
const val DIAGNOSIS_GROUP_HARDWARE = "HARDWARE"
const val DIAGNOSIS_GROUP_SENSORS = "SENSORS"


// Feature names
const val FEATURE_BACK_CAMERA = "BackCamera"
const val FEATURE_BATTERY = "Battery"
const val FEATURE_BATTERY_HEALTH = "PerformanceTest"
const val FEATURE_BLUETOOTH = "Bluetooth"
const val FEATURE_BRIGHTNESS = "Brightness"
const val FEATURE_CHARGING = "Charging"
const val FEATURE_COMPASS_TEST = "Compass"
const val FEATURE_CPU = "CPU"
const val FEATURE_DEAD_SPOT = "DeadSpot"
const val FEATURE_DEVICE_HEATING = "DeviceHeating"
const val FEATURE_EARPIECE_SPEAKER = "EarpieceSpeaker"
const val FEATURE_EXTERNAL_STORAGE = "SDCard"
const val FEATURE_FINGERPRINT = "Fingerprint"
const val FEATURE_FLASH_LIGHT = "FlashLight"
const val FEATURE_FRONT_CAMERA = "FrontCamera"
const val FEATURE_GPS = "GPS"
const val FEATURE_HEADPHONE = "Headphone"
const val FEATURE_INTERNAL_STORAGE = "InternalStorage"
const val FEATURE_LIGHT_SENSOR = "LightSensor"
const val FEATURE_MICROPHONE = "Microphone"
const val FEATURE_MIRROR_TEST = "MirrorTest"
const val FEATURE_MULTI_TOUCH = "MultiTouch"
const val FEATURE_NETWORK_1 = "NetworkInfo1"
const val FEATURE_NETWORK_2 = "NetworkInfo2"
const val FEATURE_NETWORK_INFO = "NetworkInfo"
const val FEATURE_PHONE_INFO = "PhoneInfo"
const val FEATURE_PROXIMITY = "ProximitySensor"
const val FEATURE_RAM = "RAM"
const val FEATURE_SENSOR = "Sensor"
const val FEATURE_SHAKE_TEST = "ShakeTest"
const val FEATURE_SPEAKER = "Speaker"
const val FEATURE_SPEAKER_AND_MICROPHONE = "SpeakerAndMicrophone"
const val FEATURE_TDD = "TDDTest"
const val FEATURE_TOUCH = "Touch"
const val FEATURE_USB = "USB"
const val FEATURE_VIBRATOR = "Vibrator"
const val FEATURE_VOLUME_BUTTON = "VolumeButton"
const val FEATURE_WIFI = "WiFi"

const val TRADE_IN_SCREEN_TEST = "ScreenTest"

const val BATTERY_PREF_DEPLETION = "battery_depletion_percentage"
const val BATTERY_PREF_SLEEP = "battery_sleep_interval"

const val CAMERA_TYPE = "CameraType"
const val CAMERA_WORKING = "cameraWorking"
const val IRIS_CODE_PATTERNS = "IrisCodePatterns"
const val IS_SCREEN_DAMAGED = "IrisCodePatterns"
const val LIST_OF_ANALYSERS = "ListOfAnalysers"
const val LOGGED_RATING_TIME = "LoggedRatingTime"
const val SHOW_BUTTONS = "ShowCaptureButtons"


/**
 * A mutable ArrayList held in one top-level val, so every caller shares the same instance, and an
 * add or remove made anywhere changes it for all. It holds 33 entries in the order listed,
 * including TRADE_IN_SCREEN_TEST but not FEATURE_MIRROR_TEST.
 */
val FULL_DIAGNOSIS_LIST: ArrayList<String> = arrayListOf(
        FEATURE_VOLUME_BUTTON,
        FEATURE_TOUCH,
        FEATURE_MULTI_TOUCH,
        FEATURE_DEAD_SPOT,
        FEATURE_BRIGHTNESS,
        FEATURE_FRONT_CAMERA,
        FEATURE_BACK_CAMERA,
        FEATURE_FLASH_LIGHT,
        FEATURE_SPEAKER,
        FEATURE_EARPIECE_SPEAKER,
        FEATURE_MICROPHONE,
        FEATURE_HEADPHONE,
        FEATURE_USB,
        FEATURE_CHARGING,
        FEATURE_BLUETOOTH,
        FEATURE_GPS,
        FEATURE_WIFI,
        FEATURE_NETWORK_1,
        FEATURE_NETWORK_2,
        FEATURE_VIBRATOR,
        FEATURE_FINGERPRINT,
        FEATURE_BATTERY,
        FEATURE_RAM,
        FEATURE_INTERNAL_STORAGE,
        FEATURE_EXTERNAL_STORAGE,
        FEATURE_CPU,
        FEATURE_PROXIMITY,
        FEATURE_SENSOR,
        FEATURE_PHONE_INFO,
        TRADE_IN_SCREEN_TEST,
        FEATURE_COMPASS_TEST,
        FEATURE_SHAKE_TEST,
        FEATURE_DEVICE_HEATING
)

/**
 * Six screen and front-camera features, starting with FEATURE_MIRROR_TEST; like
 * FULL_DIAGNOSIS_LIST, it is a shared mutable ArrayList.
 */
val UNFOLD_DIAGNOSIS_LIST: ArrayList<String> = arrayListOf(
        FEATURE_MIRROR_TEST,
        FEATURE_TOUCH,
        FEATURE_MULTI_TOUCH,
        FEATURE_BRIGHTNESS,
        FEATURE_DEAD_SPOT,
        FEATURE_FRONT_CAMERA
)


/**
 * Five features, each of which also appears in SILENT_DIAGNOSIS; like the lists above, it is a
 * shared mutable ArrayList.
 */
val PERIODIC_DIAGNOSIS_LIST: ArrayList<String> = arrayListOf(
        FEATURE_NETWORK_1,
        FEATURE_NETWORK_2,
        FEATURE_BATTERY,
        FEATURE_WIFI,
        FEATURE_PHONE_INFO
)

// Request code
const val BOOK_A_REPAIR = 2345


// Keep worker policy
const val KEEP_WORKER_POLICY: Int = 1

// Replace worker policy
const val REPLACE_WORKER_POLICY: Int = 2

// One time worker type
const val ONE_TIME_WORKER_TYPE: Int = 1

// Periodic worker type
const val PERIODIC_WORKER_TYPE: Int = 2



const val SYNC_LOCAL_DATA_WORKER = 2

/**
 * Each permission set is a String array, the shape that an Activity or ActivityCompat permission
 * request takes.
 */
val MICROPHONE_PERMISSION = arrayOf(
        Manifest.permission.RECORD_AUDIO
)


val CAMERA_PERMISSION = arrayOf(
        Manifest.permission.CAMERA
)



val GPS_PERMISSION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
)



/**
 * Holds both location permissions of GPS_PERMISSION plus READ_PHONE_STATE.
 */
val NETWORK_INFO_PERMISSION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
)



/**
 * Computed once from SDK_INT at load time. On API 31 (S) and later it names the two runtime
 * Bluetooth permissions; on older versions it is empty, so a request built from it asks for
 * nothing.
 */
val BLUETOOTH_PERMISSION =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        )
    else arrayOf()



/**
 * Twelve features in a read-only List, unlike the ArrayLists above; all five
 * PERIODIC_DIAGNOSIS_LIST entries are among them.
 */
val SILENT_DIAGNOSIS: List<String> = listOf(
        FEATURE_SENSOR,
        FEATURE_PHONE_INFO,
        FEATURE_BATTERY,
        FEATURE_RAM,
        FEATURE_INTERNAL_STORAGE,
        FEATURE_EXTERNAL_STORAGE,
        FEATURE_CPU,
        FEATURE_NETWORK_1,
        FEATURE_NETWORK_2,
        FEATURE_WIFI,
        FEATURE_GPS,
        FEATURE_BLUETOOTH
)

/**
 * BUTTONS
 */
val BUTTONS: List<String> = listOf(
        FEATURE_VOLUME_BUTTON
)

/**
 * SCREEN
 */
val SCREEN: List<String> = listOf(
        FEATURE_MIRROR_TEST,
        FEATURE_TOUCH,
        FEATURE_MULTI_TOUCH,
        FEATURE_DEAD_SPOT,
        FEATURE_BRIGHTNESS
)

/**
 * CAMERA
 */
val CAMERA: List<String> = listOf(
        FEATURE_FRONT_CAMERA,
        FEATURE_BACK_CAMERA,
        FEATURE_FLASH_LIGHT
)

/**
 * SOUND
 */
val SOUND: List<String> = listOf(
        FEATURE_SPEAKER,
        FEATURE_EARPIECE_SPEAKER,
        FEATURE_MICROPHONE
)

/**
 * PORTS
 */
val PORTS: List<String> = listOf(
        FEATURE_HEADPHONE,
        FEATURE_USB
)

/**
 * CONNECTIVITY
 */
val CONNECTIVITY: List<String> = listOf(
        FEATURE_BLUETOOTH,
        FEATURE_GPS,
        FEATURE_WIFI,
        FEATURE_NETWORK_1,
        FEATURE_NETWORK_2
)

/**
 * HARDWARE
 */
val HARDWARE: List<String> = listOf(
        FEATURE_VIBRATOR,
        FEATURE_FINGERPRINT,
        FEATURE_PHONE_INFO,
        FEATURE_BATTERY,
        FEATURE_RAM,
        FEATURE_INTERNAL_STORAGE,
        FEATURE_EXTERNAL_STORAGE,
        FEATURE_CPU,
        FEATURE_DEVICE_HEATING
)

/**
 * SENSORS
 */
val SENSORS: List<String> = listOf(
        FEATURE_PROXIMITY,
        FEATURE_SENSOR,
        FEATURE_COMPASS_TEST,
        FEATURE_SHAKE_TEST
)

/**
 * ALL GROUPS
 */
val ALL_GROUPS: List<String> = listOf(
        DIAGNOSIS_GROUP_BUTTON,
        DIAGNOSIS_GROUP_SCREEN,
        DIAGNOSIS_GROUP_CAMERA,
        DIAGNOSIS_GROUP_SOUND,
        DIAGNOSIS_GROUP_PORTS,
        DIAGNOSIS_GROUP_CONNECTIVITY,
        DIAGNOSIS_GROUP_HARDWARE,
        DIAGNOSIS_GROUP_SENSORS
)


/**
 * Declared as val, not const, so it cannot be used as an annotation argument, and Java code reads
 * it through a generated getter instead of a static constant.
 */
val IS_BACK_BUTTON_PRESSED = "is_back_button_pressed"
