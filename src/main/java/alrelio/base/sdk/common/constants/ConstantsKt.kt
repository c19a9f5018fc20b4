/*
 * Holds the SDK's shared compile-time keys, codes and limits as top-level constants, which Java
 * sees as static fields of the ConstantsKt class named by the JvmName annotation. Most entries are
 * string keys, and several exist in two spellings that differ only in case, so they address
 * different keys. The numeric groups cover test status values, detection error codes, distance and
 * timing limits, and country IDs. A const value is inlined into each caller at compile time, so a
 * changed value only reaches code that is recompiled.
 */
@file:JvmName("ConstantsKt")

package alrelio.base.sdk.common.constants

import android.Manifest.permission

const val TIMEOUT = 90
const val AUTHORIZATION: String = "Authorization"

const val FAILURE = "Failure"

const val REFERENCE_ID = "ReferenceID"
const val DISTANCE_FROM_MIRROR = "DistanceFromMirror"
const val MODEL_NO = "ModelNo"
const val PRODUCT_NAME = "ProductName"
const val CONSUMER_ID = "ConsumerID"
const val CONSUMER = "Consumer"
const val CONSUMER_PRODUCT = "ConsumerProduct"

const val AGE_ON_NETWORK = "AgeOnNetwork"

const val CUST_PHONE_NO = "cust_ph_no"
const val CUST_PHONE_NAME = "cust_ph_name"
const val IMG_URL = "img_url"

const val DATA = "Data"
const val DESCRIPTION: String = "Description"
const val SOLD_PLAN = "SoldPlan"

const val TYPE: String = "Type"
const val STEPS: String = "Steps"
const val STEP_TITLE: String = "StepTitle"
const val STEP_TEXT: String = "StepText"
const val STEP_DESCRIPTION: String = "StepDescription"
const val INSTRUCTIONS: String = "Instructions"

const val CALL_CENTER_NUMBER: String = "CallCenterNumber"
const val VERSION = "version"
const val LINK = "Link"

const val VIDEO_URL = "VideoUrl"

const val MANDATORY_TEST_SKIP_CRACK_DETECTION = 13

const val SHOW_MESSAGE = "ShowMessage"
const val DEVICE_CHARACTERISTICS = "deviceCharacteristics"

const val PRODUCT_ID = "ProductID"
const val RUN = "Run"

/**
 * Only SOURCE lacks a leading "&", so it has to start a query string and the WEB_PARAM_ values
 * follow it; for example SOURCE + "app" + WEB_PARAM_CONSUMER_ID + "5" gives
 * "source=app&ConsumerID=5".
 */
const val SOURCE = "source="
const val WEB_PARAM_CONSUMER_ID = "&ConsumerID="
const val WEB_PARAM_CONSUMER_TOKEN = "&consumertoken="
const val WEB_PARAM_CONSUMER_PRODUCT_ID = "&ConsumerProductID="
const val WEB_PARAM_CONSUMER_SERVICE_RESQUEST_ID = "&ConsumerServiceRequestID="
const val WEB_PARAM_SOLD_PLAN = "&SoldPlanID="

const val QR_CODE_ID = "QrCodeID"
/**
 * Holds the same text as QR_CODE_ID, so both names address one key, but editing one constant does
 * not change the other.
 */
const val QrCodeID = "QrCodeID"
const val REFERRAL_MESSAGE = "ReferralMessage"

const val REGION_CODE = "RegionCode"

const val FIRST_REGISTERED_FROM = "FirstRegisteredFrom"

const val PERFORMANCE_TEST_REF_ID = "PerformanceTestID"


const val ELIGIBILITY_SUCESS_MESSAGE ="EligibilitySuccessMessage"

const val MIRROR_TEST_REF_ID = "MirrorTestReferenceID"
const val MIRROR_TEST_REF_ID_1 = "MirrorTestReferenceID1"
const val MIRROR_TEST_REF_ID_2 = "MirrorTestReferenceID2"
const val PERFORMANCE_TEST_EVENT = "PerformanceTestEvent"
const val TDD_REFERENCE_ID = "TDDReferenceID"
const val TDD_DIAGNOSIS_RESULT = "TDDDiagnosisResult"
const val TDD_TEST = "TDDTest"
const val TDD_CONFIG = "TDDConfig"
const val TDD_DEVICE_MANUAL_OVERRIDE = "TDDManualOverride"

const val PRODUCTION_SUB_CATEGORY_ID="ProductSubCategoryID"
const val CAN_RAISE_CLAIM="CanRaiseClaim"
const val IS_ELIGIBLE="IsEligible"
const val PLAN_ID="PlanID"
const val SOLD_PLAN_ID="SoldPlanID"
const val DISPOSING_DEFERRED="DisposingDeferred"
const val COOLING_PERIOD_DETAILS="CoolingOffPeriodDetails"
const val CLAIM_DOCUMENT="ClaimDocument"

const val SELECT_MODEL="select_model[]"

const val TITLE="Title"
const val FILE_PATH="filePath"
const val HASH_TOKEN = "HashToken"
/**
 * Endpoint prefixes end in "/" so a path can be appended directly; CRACKD_API_EP +
 * CRACKD_APPCONFIG_END_POINT gives "crackd/get_config/".
 */
const val DIAGNOSIS_API_EP = "analytics/api/"

const val AUTH_API_EP = "auth/"
const val CORE_API_EP = "core/api/"
const val CRACKD_API_EP = "crackd/"

const val TDD_SIDE_IMAGE_BITMAP =  "TDDImageBitmaps"
const val TDD_SIDE_IMAGE_MAP =  "TDDImages"
const val CURRENCIES = "currencies"
/**
 * String keys compare case-sensitively, so "consumerProduct" and "soldPlan" here are separate keys
 * from CONSUMER_PRODUCT and SOLD_PLAN, and tEMP_AUTH differs from TEMP_AUTH the same way. sOURCE
 * is SOURCE without its "=".
 */
const val cONSUMER_PRODUCT = "consumerProduct"
const val sOLD_PLAN = "soldPlan"
const val sOURCE = "source"
const val tEMP_AUTH = "tempAuth"
const val TEMP_CONSUMER_ID = "TempConsumerID"
const val DEVICE = "Device"

const val FLAG_IMAGE_URL = "FlagImageURL"
const val TEMP_AUTH = "TempAuth"
const val SESSION_ID = "sessionID"
const val ACCESS_TOKEN = "accessToken"
const val AIRTEL_CONSUMER_ACCESS_TOKEN = "AirtelConsumerAccessToken"
const val CRACK_DETECTION_PARAMS = "VelsaRenParameters"
const val CRACKD_RESPONSE = "VelsaRenResponse"
/**
 * Pairs with MIN_DISTANCE_ALLOWED_BETWEEN_DEVICE_AND_MIRROR to give a window of 6 to 12; MAX has
 * to stay above MIN, or no distance can fall inside it.
 */
const val MAX_DISTANCE_ALLOWED_BETWEEN_DEVICE_AND_MIRROR = 12
const val MIN_DISTANCE_ALLOWED_BETWEEN_DEVICE_AND_MIRROR = 6
/**
 * Also accepted by the CrackDResult annotation beside the status values -1 to 4, and distinct from
 * MANDATORY_TEST_SKIP_CRACK_DETECTION (13).
 */
const val SKIP_CRACK_DETECTION = 9
const val ATTEMPTS_LEFT = "AttemptsLeft"
const val ATTEMPTS_TEXT = "AttemptsText"
const val BUTTON_TEXT = "ButtonText"
const val ANALYTICS_EXTRA = "analyticsExtra"
const val GODREJ_CALL_CENTER_NUMBER = "GodrejCallCenterNumber"
const val MIRROR_SDK_VERSION = "MirrorSDKVersion"
const val DIAG_VERSION_CODE = "DiagVersionCode"
const val USAGE_ARRAY = "usageArray"
const val REST_CLIENT_APP_NAME = "rest_client_app_name"
const val TDD_DEVICE_FORM_FACTOR = "TDDDeviceFormFactor"

const val ANDROID_MIN_VERSION = "androidMinVersion"
const val IOS_MIN_VERSION = "iOSMinVersion"



const val KEY_PRODUCT_UNIQUE_ID = "productUniqueId"
const val KEY_PRODUCT_ID = "productId"
const val KEY_SESSION_ID = "sessionId"
const val KEY_FORM_FACTOR = "formFactor"
const val KEY_DOCTOR_DEVICE_BRAND = "doctorDeviceBrand"
const val KEY_DOCTOR_DEVICE_MODEL = "doctorDeviceModel"
const val META_DATA = "metadata"
const val DIANOSIS_DISPLAY_NAME = "display_name"
const val DIAGNOSIS_TYPE = "diagnosis_type"
const val DIANOSIS_FEATURE_LIST = "diagnosis_feature_list"
const val CLIENT_TYPE = "clientType"
const val DOC_TYPE = "docType"
const val CLIENT_REF_ID = "clientRefId"
const val FLOW = "flow"
const val PARTNER_NAME = "partnerName"
const val DEVICE_TOKEN = "deviceToken"
const val CAPTCHA = "captcha"
const val CHALLENGE_RESPONSE = "challengeResponse"
const val CURRENT_COUNTRY = "currentCountry"
const val CURRENT_COUNTRY_CODE = "currentCountryCode"
const val CURRENT_COUNTRY_ID = "currentCountryData"
const val SDK_VERSION = "SDKVersion"
const val APP_VERSION = "AppVersion"
const val APP_VERSION_CODE = "AppVersionCode"
const val APP = "app"
const val IS_SIMULATED = "IsSimulated"
const val LANDING_SCREEN = "LandingScreen"
const val SAVE_DEVICE_DETAILS = "SaveDeviceDetails"
const val HTTP = "http"
const val HTTPS = "https"
const val IS_FOLDABLE = "IsFoldable"
const val DIAGNOSIS_SDK_VERSION = "DiagnosisSDKVersion"
const val AEGIS_EP = "aegis/"

const val DIAGNOSIS_CONFIG = "DiagnosisConfig"
const val DIAGNOSIS_APP_CONFIG = "DiagnosisAppConfig"
const val IS_USER_SELECTED_DIAGNOSIS = "isUserSelectedDiagnosis"
const val SKIP_DIAGNOSIS  ="SkipDiagnosis"
const val CRACKED_DETECTION_CONFIG  ="crackDConfig"
const val CRACKED_DETECTION_PARAMETERS  ="crackedDetectionParameters"
const val DEVICE_SIZE = "deviceSize"
const val FINAL_ASSESSMENT_RESPONSE = "finalAssessmentResponse"
const val OVERALL_RESULT = "overallResult"
const val FOLD_SCREEN_MIRROR_REF_ID = "foldScreenMirrorRefId"
const val COVER_SCREEN_MIRROR_REF_ID = "coverScreenMirrorRefId"
const val FOLD_SCREEN_DIAGNOSIS_RESULT = "foldScreenDiagnosisResult"
const val COVER_SCREEN_DIAGNOSIS_RESULT = "coverScreenDiagnosisResult"

const val DIAGNOSIS_INITIATION_SOURCE = "diagnosisSource"
const val IS_FIRST_FOLD_TESTS = "isFirstSetOfTests"

const val DIAGNOSIS_FEATURE_PARAMETER = "diagnosis_feature_parameter"
const val USER_PROMPTED = "userPrompted"


const val FINAL_X_KEY = "FINALX"
const val FINAL_Y_KEY = "FINALY"
const val FINAL_WIDTH_KEY = "FINAL_WIDTH"
const val FINAL_HEIGHT_KEY = "FINAL_HEIGHT"
const val SCALING_FACTOR_KEY = "SCALING_FACTOR"

const val TRACE_TYPE_TDD_PHONE_DETECTION_ACCURACY = "TDDPhoneDetectionAccuracy"
const val CAMERA_RESOLUTION = "CameraResolution"
const val PAYMENT_GATEWAY_REGIONS = "paymentGatewayRegions"
/**
 * These are literal text, four comma-separated numbers in parentheses, and their spacing differs:
 * QR_FRAME_REQUEST_BODY has no space after its first comma.
 */
const val DEVICE_SIZE_REQUEST_BODY = "(0.0, 0.0, 375.0, 667.0)"
 const val QR_FRAME_REQUEST_BODY = "(0,0, 0, 0)"
 const val QR_SIZE_REQUEST_BODY = "(0, 0, 200, 200)"
/**
 * The date pattern gives 14 digits, year first down to 24-hour seconds, so names built from it
 * sort chronologically as plain text.
 */
const val QR_FILE_NAME_TIMESTAMP_FORMAT = "yyyyMMddHHmmss"


/**
 * A val rather than const because arrays can't be compile-time constants; 15 and 16 are its only
 * entries.
 */
val VALID_IMEI_LENGTHS = intArrayOf(15,16)
/**
 * Permission names from android.Manifest.permission, held as an Array<String>, the form the
 * runtime permission request calls take.
 */
val MIRROR_TEST_PERMISSIONS = arrayOf(
    permission.CAMERA,
    permission.READ_EXTERNAL_STORAGE
    )

const val TYPE_SMALL = "type"
const val fILTER= "filter"
const val TERMS = "Terms"
const val PRIVACY = "Privacy"
const val DEFAULT_COUNTRY_NAME = "INDIA"
const val FINGER_DETECTION_THRESHOLD = 0.863
const val DEVICE_SMALL: String = "device"
const val IMAGE= "Image"
/**
 * iMAGE and TYPE_IMAGE are both "image", while IMAGE is "Image", a different key.
 */
const val iMAGE= "image"
const val FILE = "file"
const val PLAIN_TYPE = "text/plain"
const val MAX_ACCELERATION_ALLOWED = 2.0
/**
 * These give a 200 to 450 window, a separate range from the 6 to 12 mirror window, so the two
 * pairs are not interchangeable.
 */
const val MAX_DISTANCE_ALLOWED = 450
const val MIN_DISTANCE_ALLOWED = 200
/**
 * The detection error codes (1, 2, 5, 6, 7, 11, 12) reuse numbers from the status values, for
 * example 1 is also STATUS_COMPLETED_VALUE and 2 is STATUS_FAULTY_VALUE, so a bare int doesn't
 * show which set it came from.
 */
const val ERROR_DEVICE_NOT_DETECTED = 2
const val ERROR_DEVICE_TILTED_SHEET = 1

const val MAIN_SCREEN_API_KEY = "file"
const val DOWNLOADED_DETECTION_MODELS = "modelDownloaded"
const val PHONE_DOWNLOADED = "phoneDownloaded"
const val RANDOM_FILE_NAME = "RandomFileName"
const val S3_BASE_URL = "S3baseUrl"
const val MULTIPART_FORM_DATA = "multipart/form-data"
const val UPLOAD_BUCKET = "uploadBucket"
const val  DOWNLOADED_UNIQUE_KEY = "DownloadedDeviceUniqueKey"
const val ALTERNATE_UNIQUE_KEY = "AlternateUniqueKey"
const val IMEI_LIST = "IMEI_LIST"

const val ALTERNATE_IMEI = "AlternateIMEI"
/**
 * These are two different sentinels: INVALID_CONSUMER_ID is 0 and INVALID_ID is -1, so a check
 * against one misses the other.
 */
const val INVALID_CONSUMER_ID=0
const val INVALID_ID=-1
/**
 * The status codes run from -1 to 4 and, with SKIP_CRACK_DETECTION, form the values CrackDResult
 * accepts; isResultSkipped counts any status other than 1 as skipped.
 */
const val STATUS_NOT_AVAILABLE_VALUE=-1
const val STATUS_SKIPPED_VALUE=0
const val STATUS_COMPLETED_VALUE=1
const val STATUS_FAULTY_VALUE=2
const val STATUS_COULD_NOT_TEST_VALUE=3
const val STATUS_INCOMPLETE=4
/**
 * Every model name starts with a digit from 1 to 7, so sorting them as strings gives 1Original,
 * 2WhiteScreen, 3WhiteScreenWithText, 4MainScreen, 5Default, 6Phone, 7Finger.
 */
const val PHONE_MODEL="6Phone"
const val FINGER_MODEL="7Finger"
const val MAIN_SCREEN="4MainScreen"
const val WHITE_SCREEN="2WhiteScreen"
const val WHITE_SCREEN_WITH_TEXT="3WhiteScreenWithText"
const val IMAGE_ANALYSIS="imageAnalysis/"
const val ORIGINAL="1Original"
const val PHONE_DETECT = 1
const val FINGER_DETECT = 2
const val UPLOAD_IMAGE=3
const val TIME_STAMP="timestamp"
/**
 * The defaults have to agree: DEFAULT_COUNTRY_CODE is DEFAULT_COUNTRY_CODE_WITHOUT_PLUS with "+"
 * in front. Changing the default country means updating both, along with DEFAULT_REGION_CODE,
 * DEFAULT_COUNTRY_NAME and COUNTRY_ID_INDIA.
 */
const val DEFAULT_COUNTRY_CODE = "+91"
const val DEFAULT_COUNTRY_CODE_WITHOUT_PLUS = "91"
const val DEFAULT_REGION_CODE = "IN"
const val ENTITY_ID = "entity-id"
const val ENTITY_TYPE= "entity-type"
const val  MOBILE_NUMBER= "MobileNo"
const val EMAIL= "email"
const val PHONE= "phone"
const val EMAIL_ID = "EmailID"
const val CONSUMER_MOBILE_NUMBER = "MobileNumber"
const val NAME = "Name"
const val CONSUMER_SERVICE_REQUEST = "ConsumerServiceRequest"
const val CONSUMER_SERVICE_REQUEST_ID = "ConsumerServiceRequestID"
const val JOBSHEET_NUMBER = "JobsheetNumber"
const val COUNTRY_ID = "CountryID"
const val COUNTRY_CODE = "CountryCode"
const val COUNTRY_NAME = "CountryName"
const val COUNTRY_ID_USA = 233
const val COUNTRY_ID_BELGIUM= 20
const val COUNTRY_ID_UAE=2
const val COUNTRY_ID_CANADA = 38
const val COUNTRY_ID_GERMANY=57
const val COUNTRY_ID_TURKEY = 225
const val COUNTRY_ID_INDIA = 105
/**
 * This reads COUNTRY_ID_INDIA, declared just above; the compiler needs it declared first.
 */
const val DEFAULT_COUNTRY_ID =COUNTRY_ID_INDIA
const val PHONE_CODE = "PhoneCode"

const val COUNTRY_CODE_BELGIUM = "BE"
const val DEFAULT_MODEL="5Default"
const val NUMERIC = "Numeric"
/**
 * Matches one or more ASCII digits. With Regex.matches the whole text must be digits, so "123"
 * passes and "12a" fails, while find accepts any text that contains a digit.
 */
const val NUMERIC_REGEX = "[0-9]+"
const val DEFAULT_TYPE =0
const val ALPHABETS = "AlphabetsWithoutDigitCompulsory"
/**
 * The lookahead requires a letter and the anchored group allows only ASCII letters and digits, so
 * "AB12" and "ABC" match while "1234" and "AB-1" fail. The escaped "\$" becomes a literal "$" end
 * anchor.
 */
const val ALPHA_REGEX = "((?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"
/**
 * Adds a lookahead for a digit, so a letter and a digit are both required: "AB12" matches, while
 * "ABCD" and "1234" fail.
 */
const val ALPHA_NUMERIC_REGEX = "((?=.*\\d)(?=.*[a-zA-z])(^[a-zA-Z0-9]+\$))"
const val ALPHA_NUMERIC = "Alphanumeric"
const val DEFAULT_ALLOWED_MOBILE_LENGTH = 10
const val DEFAULT_ALLOWED_PINCODE_LENGTH = 6
const val ALLOWED_MOBILE_LENGTHS = "AllowedMobileLengths"
const val ALLOWED_PINCODE_LENGTHS = "AllowedPinCodeLengths"
const val  CLIENT_NAME = "clientName"

const val KEY_VALUES = "values"

const val GOOGLE_PLAY_SERVICES= 1
const val BAIDU_SERVICES  =2
const val TYPE_IMAGE = "image"

const val APPLE_BRAND_ID = 4

const val BRAND_ICON_EXT = "BrandIconExt"
const val BRAND_BUCKET = "BrandBucket"

const val BRAND = "Brand"
const val PRODUCT_SUB_CATEGORY_BUCKET = "ProductSubCategorybucket"
const val CRACKD_APPCONFIG_END_POINT  ="get_config/"

const val QR_FRAME = "qrFrame"
const val QR_SIZE ="qrSize"
const val BRAND_ID ="BrandID"


const val BRANDS = "brands"
const val LIGHT_SENSOR = "LightSensor"
const val ACCELEROMETER_SENSOR_START = "AccelerometerSensorStart"
const val ACCELEROMETER_SENSOR_CURRENT = "AccelerometerSensorCurrent"

const val MODEL = "Model"
const val IMEI = "IMEI"
const  val PLAN="Plan"
const  val DISPLAY_NAME="DisplayName"

/**
 * APP_CRACKD_DIR_NAME is APP_DIR_NAME plus "/CrackD", written out in full, so changing the first
 * does not update the second.
 */
const val APP_DIR_NAME = "Fixwell"
const val APP_CRACKD_DIR_NAME = "Fixwell/CrackD"

const val DEFAULT_IMAGE_URL = ""
const val PLAY_STORE_APP_ID = "com.android.vending"

const val RAM = "RAM"
const val INTERNAL_STORAGE = "InternalStorage"
const val STORAGE = "Storage"
const val OS_VERSION = "OSVersion"
const val MANUFACTURER = "Manufacturer"
const val DEVICE_MANUFACTURER = "DeviceManufacturer"
const val DEVICE_TYPE = "DeviceType"
const val DEVICE_MODEL = "DeviceModel"
const val BRIGHTNESS_SETTING=10
const val IS_BACK_PANEL="isBackPanel"
const val SERIAL = "Serial"



const val CUSTOM_SCREEN = "Screen_Custom"
const val RED_SCREEN ="Screen_Red"
const val GREEN_SCREEN ="Screen_Green"
const val BLUE_SCREEN ="Screen_Blue"


const val TIMEOUT_MODEL_DOWNLOAD=60000

const val NARROW_WIDTH_BOX = "narrow-width"
const val NARROW_HEIGHT_BOX = "narrow-height"
const val LARGE_BOX = "large"
const val IDENTIFIER = "identifier"
const val STATUS = "status"
const val FEED_BACK_OPTIONS = "feedbackOptions"
/**
 * Same text as RESULT_STATUS, the key getOnlyDiagnosisResultStatus reads.
 */
const val STATUS_CAP = "Status"

/**
 * These lowercase keys differ from TYPE, DESCRIPTION, TITLE and LINK only by case, so they address
 * separate keys; tYPE holds the same text as TYPE_SMALL.
 */
const val ID="id"
const val tYPE="type"
const val dESCRIPTION="description"
const val tITLE="title"
const val lINK="link"

const val dEVICE_TYPE="deviceType"
const val TIMEOUT_QR_NOT_DETECTED=25000
const val PRODUCT_UNIQUE_ID = "ProductUniqueID"
const val CONSUMER_PRODUCT_ID = "ConsumerProductID"
const val PRODUCT_SUB_CATEGORY_MOBILE = 12

const val ERROR_OBJECT_DETECTED = 11
const val ERROR_QR_NOT_CAPTURING = 12
const val KEY = "Key"
const val CREATED_DATE = "CreatedDate"

const val WARRANTY_CHECK_VALID = "WarrantyCheckValid"

const val UNKOWN = "unknown"

const  val  MIRROR_TEST= "MirrorTest"
const  val  ERROR_CRACK_DETECTION_ERROR = 5
const  val  DEVICE_TOO_CLOSE = 6
const  val  DEVICE_TOO_FAR = 7
const  val  ADPP_DETAILS= "ADPPDetails"
const val LANDING_PAGE_INSTRUCTION = "LandingPageInstruction"
const val ABOUT_ALRELIO = "AboutAlrelio"
const val INFO = "Info"
const val WEB_VIEW_LINK = "WebViewLink"


const val DEVICE_ID = "DeviceID"

const val ANDROID_VERSION = "androidVersion"
const val IOS_VERSION = "iOSVersion"

const val ADB_SECRET_KEY = "SecretKey"
const val ADB_SECRET_VALUE = "YOUR_ADB_SECRET_VALUE"

/**
 * Equals 1024 cubed, so dividing a byte count by it gives binary gigabytes; 2147483648 bytes gives
 * 2.0, and the f suffix makes the result a Float.
 */
const val convertToGBFactor = 1073741824f

const val CAPTURE_TIME_DELAY = 800
const val QR_GENERATION_STARTING_GAP=5000
const val QR_GENERATION_REFRESH_INTERVAL = 2000
