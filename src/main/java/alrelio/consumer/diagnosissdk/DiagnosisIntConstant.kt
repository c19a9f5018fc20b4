/*
 * Holds the diagnosis SDK's shared values as top-level @JvmField vals. These are integer codes for
 * tests, sensors, SIM slots, SD-card states, start modes and progress status, plus string keys and
 * tags, timing numbers and a byte divisor. Because they are vals rather than const, Java sees them
 * as plain static fields, and Kotlin cannot use them where a compile-time constant is required,
 * such as annotation arguments. Codes repeat across groups, so a number only has meaning in the
 * group it is compared in.
 */
package alrelio.consumer.diagnosissdk

@JvmField
val convertToGBFactor: Float = 1024 * 1024 * 1024f

@JvmField
val DIAGNOSIS_CURRENT = 1

@JvmField
val DIAGNOSIS_MIRROR_TEST = 1

@JvmField
val DIAGNOSIS_PHONE_INFO = 2

@JvmField
val DIAGNOSIS_BATTERY = 3

@JvmField
val DIAGNOSIS_BLUETOOTH = 4

@JvmField
val DIAGNOSIS_USER_INPUT = 3

@JvmField
val DIAGNOSIS_NEED_TEXT_INPUT = 3

@JvmField
val DIAGNOSIS_AUTOMATTIC_START = 2

@JvmField
val DiAGNOSIS_START_ON_BUTTON = 1

@JvmField
val DIAGNOSIS_RECORDING_TYPE = 4

@JvmField
val DIAGNOSIS_INSERT_TYPE = 5

@JvmField
val DIAGNOSIS_STATUS_SHOW = 4

@JvmField
val DIAGNOSIS_FINGERPRINT_TYPE = 6

@JvmField
val DIAGNOSIS_RAM = 6

@JvmField
val DIAGNOSIS_INTERNAL_MEMORY = 7

@JvmField
val DIAGNOSIS_EXTERNAL_MEMORY = 8

@JvmField
val DIAGNOSIS_CPU = 9

@JvmField
val DIAGNOSIS_GPS = 10

@JvmField
val DIAGNOSIS_SENSOR = 11

@JvmField
val DIAGNOSIS_NETWORK_INFO_1 = 12

@JvmField
val DIAGNOSIS_NETWORK_INFO_2 = 13

@JvmField
val DIAGNOSIS_USB = 14

@JvmField
val DIAGNOSIS_CHARGING = 15

@JvmField
val DIAGNOSIS_SPEAKER_AND_MICROPHONE = 16

@JvmField
val DIAGNOSIS_SPEAKER = 17

@JvmField
val DIAGNOSIS_MICROPHONE = 18


@JvmField
val DIAGNOSIS_EARPIECE_SPEAKER = 19

@JvmField
val DIAGNOSIS_VIBRATOR = 20

@JvmField
val DIAGNOSIS_TOUCH = 21

@JvmField
val DIAGNOSIS_MULTITOUCH = 22

@JvmField
val DIAGNOSIS_DEADSPOT = 23

@JvmField
val DIAGNOSIS_BRIGHTNESS = 24

@JvmField
val DIAGNOSIS_PROXIMITY = 25

@JvmField
val DIAGNOSIS_LIGHT_SENSOR = 26

@JvmField
val DIAGNOSIS_FINGERPRINT = 27

@JvmField
val DIAGNOSIS_SHAKE_TEST = 28

@JvmField
val DIAGNOSIS_COMPASS = 29

@JvmField
val DIAGNOSIS_VOLUME = 30

@JvmField
val DIAGNOSIS_FRONT_CAMERA = 31

@JvmField
val DIAGNOSIS_BACK_CAMERA = 32

@JvmField
val DIAGNOSIS_FLASH_LIGHT = 33

@JvmField
val DIAGNOSIS_BATTERY_HEALTH = 34

@JvmField
val DIAGNOSIS_HEADPHONE = 35

@JvmField
val DIAGNOSIS_HEATING_TEST = 36

@JvmField
val DIAGNOSIS_SCREEN_OVERLAY = 340

@JvmField
val DIAGNOSIS_VOLUME_BUTTON_PRESS = 7

@JvmField
val DIAGNOSIS_WIFI = 5

@JvmField
val DEVICE = "Device"

@JvmField
val PARAMS = "Params"

@JvmField
val PHONE_EVENT = "PhoneEvent"

@JvmField
val TEMP_AUTH = "TempAuth"

@JvmField
val TEMP_CONSUMER_ID = "TempConsumerID"

@JvmField
val MIRROR_TEST_REFERENCE_ID = "MirrorTestReferenceID"

@JvmField
val IS_DIAGNOSIS_DONE_WITHIN_72_HRS = "isDiagnosisDoneWithin72hrs"

@JvmField
val DIAGNOSIS_EXTERNAL_MEMORY_STATE_KEY = "diagnosisExternalMemoryStateKey"

@JvmField
val MONITORING_RESULTS_KEYS = "monitoringResultKeys"

@JvmField
val DIAGNOSIS_RESULTS_KEYS = "diagnosisResultKeys"

/**
 * DiagnosisStartActivity uses this as the default diagnosis_type when the extra is missing. That
 * sends it down the DiagnosisFeatureFragment branch rather than the type-0 CameraXFragment one.
 */
@JvmField
val USER_INITIATED_DIAGNOSIS = 1

@JvmField
val REMOTELY_INITIATED_DIAGNOSIS = 2

@JvmField
val BOOT_INITIATED_DIAGNOSIS = 3

@JvmField
val PERIODIC_MONITORING_DIAGNOSIS = 4

@JvmField
val SHOULD_SHOW_AUTO_LOCATION = "shouldShowAutoLocation"

@JvmField
val DIAGNOSIS_RESULT = "DiagnosisResult"

@JvmField
val FINAL_RESULTS = "FinalResults"


@JvmField
val BATTERY_EVENT = "BatteryEvent"


@JvmField
val CPU_EVENT = "CPUEvent"


@JvmField
val GPS_EVENT = "GPSEvent"


@JvmField
val NETWORK_EVENT = "NetworkEvent"


@JvmField
val WIFI_EVENT = "WifiEvent"


@JvmField
val STORAGE_EVENT = "StorageEvent"


@JvmField
val STATUS_EVENT = "StatusEvent"


@JvmField
val CHARGING_EVENT = "ChargingEvent"


@JvmField
val SENSOR_EVENT = "SensorEvent"


/**
 * Equals 24 × 60 × 60 × 1000 = 86,400,000, which is one day in milliseconds.
 */
@JvmField
val DIAGNOSIS_PERIODIC_MONITOR_INTERVAL: Long = 24 * 60 * 60 * 1000

@JvmField
val COMPRESSED_IMAGE_WIDTH: Int = 720

@JvmField
val DELAY_0: Int = 0

/**
 * There are three SD-card states, and -1 is kept separate from the 0 not-mounted case.
 */
@JvmField
val SD_CARD_MOUNTED: Int = 1

@JvmField
val SD_CARD_NOT_MOUNTED: Int = 0

@JvmField
val SD_CARD_NOT_RECOGNISED: Int = -1

/**
 * The SENSOR_* codes 22–34 reuse numbers of DIAGNOSIS_* codes: for example, 26 is both
 * SENSOR_PROXIMITY and DIAGNOSIS_LIGHT_SENSOR. The two sets must not be mixed in one lookup.
 */
@JvmField
val SENSOR_PROXIMITY: Int = 26

@JvmField
val SENSOR_ACCELEROMETER: Int = 27

@JvmField
val SENSOR_MAGNETIC_FIELD: Int = 28

@JvmField
val SENSOR_HEART_RATE: Int = 29

@JvmField
val SENSOR_GYROSCOPE: Int = 30

@JvmField
val SENSOR_GRAVITY: Int = 31

@JvmField
val SENSOR_HUMIDITY: Int = 32

@JvmField
val SENSOR_AIR_PRESSURE: Int = 33

@JvmField
val SENSOR_AIR_TEMPERATURE: Int = 34

@JvmField
val SENSOR_MESSAGE_SERVICE: Int = 22

@JvmField
val SENSOR_CALL_SERVICE: Int = 23


@JvmField
val SENSOR_IR: Int = 24

/**
 * SIM_BOTH (3) equals SIM_1 | SIM_2 as bits, while SINGLE_SIM (4) takes a bit of its own.
 */
@JvmField
val SIM_1: Int = 1

@JvmField
val SIM_2: Int = 2

@JvmField
val SIM_BOTH: Int = 3

@JvmField
val SINGLE_SIM: Int = 4

@JvmField
val SIM_ACTIVATION_DATE: String = "SimActivationDate"

@JvmField
val FIRST_BOOT_DATE: String = "FirstBootDate"

@JvmField
val FIRST_REGISTERED_FROM: String = "FirstRegisteredFrom"

@JvmField
val DIAGNOSIS_LOADER_TIME = 1_000

@JvmField
val DELAY_100MS = 100

@JvmField
val DIAGNOSIS_STATUS_SHOWN_TIME = 2000

@JvmField
val FROM_SCREEN = "screenTag"

@JvmField
val DIAGNOSIS_RESULT_DATA = "diagnosis_result_data"

@JvmField
val DIAGNOSIS_HISTORY = "DiagnosisHistory"

@JvmField
val DIAGNOSIS_UUID = "diagnosis_uuid"

@JvmField
val DND_IMAGE_KEY = "dnd"

@JvmField
val IDENTIFIER = "identifier"

@JvmField
val MANUFACTURER = "Manufacturer"

@JvmField
val DEVICE_TYPE = "DeviceType"

@JvmField
val BRAND = "Brand"

@JvmField
val IRIS_CODE_PATTERN = "iris_code_pattern"

@JvmField
val DIAGNOSIS_FEATURE_RESULT_LIST: String = "DiagnosisFeatureResultList"

@JvmField
val DIAGNOSIS_HISTORY_LOCAL: String = "diagnosis_history_local"

@JvmField
val DIAGNOSIS_IRIS_CODE_ARRAY: String = "DiagnosisIrisCodesArray"

@JvmField
val SELECTED_DIAGNOSIS_ARRAY: String = "selected_diagnosis_array"

@JvmField
val CAPTCHA = "captcha"

@JvmField
val CHALLENGE_RESPONSE = "challengeResponse"

@JvmField
val IS_RESULT_FAULTY = "isResultFaulty"

/**
 * The status values are 0, 2 and 5, which are not consecutive, so compare against these names
 * rather than by order or arithmetic.
 */
@JvmField
val DIAGNOSIS_NOT_PERFORMED = 0

@JvmField
val DIAGNOSIS_PERFORMING = 2

@JvmField
val DIAGNOSIS_PERFORMED = 5
