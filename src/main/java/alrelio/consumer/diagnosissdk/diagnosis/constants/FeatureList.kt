/*
 * Marks a String that must hold a feature name. Lint checks callers against the listed values, and
 * SOURCE retention means nothing is checked at run time.
 */
package alrelio.consumer.diagnosissdk.diagnosis.constants

import androidx.annotation.StringDef

@StringDef(
        FEATURE_VOLUME_BUTTON,
        FEATURE_TOUCH,
        FEATURE_MULTI_TOUCH,
        FEATURE_DEAD_SPOT,
        FEATURE_BRIGHTNESS,
        FEATURE_FRONT_CAMERA,
        FEATURE_BACK_CAMERA,
        FEATURE_BATTERY,
        FEATURE_GPS,
        FEATURE_INTERNAL_STORAGE,
        FEATURE_EXTERNAL_STORAGE,
        FEATURE_TDD,
        FEATURE_NETWORK_INFO,
        FEATURE_SENSOR,
        FEATURE_SPEAKER,
        FEATURE_WIFI,
        FEATURE_PROXIMITY,
        FEATURE_LIGHT_SENSOR,
        FEATURE_MICROPHONE,
        FEATURE_SPEAKER_AND_MICROPHONE,
        FEATURE_RAM,
        FEATURE_VIBRATOR,
        FEATURE_BLUETOOTH,
        FEATURE_CPU,
        FEATURE_PHONE_INFO,
        FEATURE_FLASH_LIGHT,
        FEATURE_EARPIECE_SPEAKER,
        FEATURE_FINGERPRINT,
        FEATURE_MIRROR_TEST,
        FEATURE_NETWORK_1,
        FEATURE_NETWORK_2,
        FEATURE_DEVICE_HEATING,
        FEATURE_BATTERY_HEALTH,
        FEATURE_COMPASS_TEST,
        FEATURE_SHAKE_TEST,
        FEATURE_CHARGING,
        FEATURE_HEADPHONE,
        FEATURE_USB
)
@Retention(AnnotationRetention.SOURCE)
annotation class FeatureList
