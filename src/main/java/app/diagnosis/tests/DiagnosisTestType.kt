/*
 * Catalogs each device diagnosis test as an enum constant. Each constant carries a numeric id, a
 * label, a string key, an event type name and a prebuilt event object. It also holds Android
 * resource ids for the title, description, icon and action, plus a group number and a TestTypes
 * category. Each constant builds its own event instance once, when the enum class initializes, so
 * that object lives as long as the class and is shared by every user of the constant. Declaration
 * order, which values() and ordinal follow, differs from id order.
 */
package app.diagnosis.tests

import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.CPUEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.ChargingEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.GPSEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.PhoneEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent

/**
 * Diagnosis tests with their identifiers, event type and resources.
 */
enum class DiagnosisTestType(
        val id: Int,
        val label: String,
        val key: String,
        val eventType: String,
        val event: BaseEvent,
        val titleRes: Int,
        val descriptionRes: Int,
        val iconRes: Int,
        val actionRes: Int,
        val group: Int,
        val testType: Int) {

    /**
     * VolumeButton is declared first though its id is 30, so its ordinal is 0 and iterating
     * values() meets it before MirrorTest (id 1). It passes 0 as actionRes, a value Android never
     * assigns to a real resource. It is the only entry in group 7.
     */
    VolumeButton(30, "VolumeButton", "volume_button_test", "StatusEvent",
            StatusEvent(), TitleIds.volumeButton, StringIds.volumeButtonDescription, DrawableIds.volumeButtonIcon, 0, 7, TestTypes.automatic),
    /**
     * Group 1 collects the interactive screen and camera checks plus PerformanceTest,
     * ProximitySensor and Compass. Every one of them passes a non-zero action resource, either
     * defaultAction or displayAction.
     */
    MirrorTest(1, "MirrorTest", "mirror_test", "StatusEvent",
            StatusEvent(), TitleIds.mirror, StringIds.mirrorDescription, DrawableIds.mirrorIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    Touch(21, "Touch", "touch_test", "StatusEvent", StatusEvent(), TitleIds.touch, StringIds.touchDescription, DrawableIds.touchIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    MultiTouch(22, "MultiTouch", "multitouch_test", "StatusEvent", StatusEvent(), TitleIds.multiTouch, StringIds.multiTouchDescription, DrawableIds.multiTouchIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    /**
     * DeadSpot and Brightness are the two entries whose action label comes from displayAction
     * instead of defaultAction.
     */
    DeadSpot(23, "DeadSpot", "deadspot_test", "StatusEvent", StatusEvent(), TitleIds.deadSpot, StringIds.deadSpotDescription, DrawableIds.deadSpotIcon, StringIds.displayAction, 1, TestTypes.interactive),
    Brightness(24, "Brightness", "brightness_test", "StatusEvent", StatusEvent(), TitleIds.brightness, StringIds.brightnessDescription, DrawableIds.brightnessIcon, StringIds.displayAction, 1, TestTypes.interactive),
    /**
     * FrontCamera and BackCamera share cameraIcon and defaultAction, so only their ids (31 and
     * 32), titles and descriptions tell them apart.
     */
    FrontCamera(31, "FrontCamera", "front_camera_test", "StatusEvent", StatusEvent(), TitleIds.frontCamera, StringIds.frontCameraDescription, DrawableIds.cameraIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    BackCamera(32, "BackCamera", "back_camera_test", "StatusEvent", StatusEvent(), TitleIds.backCamera, StringIds.backCameraDescription, DrawableIds.cameraIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    /**
     * Group 3 holds the output tests: FlashLight, Speaker, EarpieceSpeaker and Vibrator.
     */
    FlashLight(33, "FlashLight", "flash_light_test", "StatusEvent", StatusEvent(), TitleIds.flashLight, StringIds.flashLightDescription, DrawableIds.flashLightIcon, StringIds.defaultAction, 3, TestTypes.output),
    /**
     * Speaker and EarpieceSpeaker share both speakerIcon and speakerAction.
     */
    Speaker(17, "Speaker", "speaker_test", "StatusEvent", StatusEvent(), TitleIds.speaker, StringIds.speakerDescription, DrawableIds.speakerIcon, StringIds.speakerAction, 3, TestTypes.output),
    EarpieceSpeaker(19, "EarpieceSpeaker", "earpiece_speaker_test", "StatusEvent", StatusEvent(), TitleIds.earpieceSpeaker, StringIds.earpieceSpeakerDescription, DrawableIds.speakerIcon, StringIds.speakerAction, 3, TestTypes.output),
    /**
     * Group 4 pairs Microphone with SpeakerAndMicrophone, and both are audioInput tests.
     */
    Microphone(18, "Microphone", "microphone_test", "StatusEvent", StatusEvent(), TitleIds.microphone, StringIds.microphoneDescription, DrawableIds.microphoneIcon, StringIds.microphoneAction, 4, TestTypes.audioInput),
    /**
     * Group 5 holds the automatic Headphone and USB checks, which have an icon but pass 0 as
     * actionRes.
     */
    Headphone(35, "Headphone", "headphone_test", "StatusEvent", StatusEvent(), TitleIds.headphone, StringIds.headphoneDescription, DrawableIds.headphoneIcon, 0, 5, TestTypes.automatic),
    USB(14, "USB", "usb_test", "StatusEvent", StatusEvent(), TitleIds.usb, StringIds.usbDescription, DrawableIds.usbIcon, 0, 5, TestTypes.automatic),
    /**
     * Group 2 gathers the automatic hardware and information checks. All of them except
     * DeviceHeating pass 0 for both iconRes and actionRes, and DeviceHeating is the only group 2
     * entry with an icon.
     */
    Bluetooth(4, "Bluetooth", "bluetooth_test", "StatusEvent", StatusEvent(), TitleIds.bluetooth, StringIds.bluetoothDescription, 0, 0, 2, TestTypes.automatic),
    GPS(10, "GPS", "gps_test", "GPSEvent", GPSEvent(), TitleIds.gps, StringIds.gpsDescription, 0, 0, 2, TestTypes.automatic),
    WiFi(5, "WiFi", "wifi_test", "WifiEvent", WifiEvent(), TitleIds.wifi, StringIds.wifiDescription, 0, 0, 2, TestTypes.automatic),
    NetworkInfo(12, "NetworkInfo", "networkinfo_test", "NetworkEvent", NetworkEvent(), TitleIds.networkInfo, StringIds.networkInfoDescription, 0, 0, 2, TestTypes.automatic),
    /**
     * NetworkInfo1 repeats the id 12 and the title of NetworkInfo, so the id alone does not pick
     * one constant. A first-match search of values() for id 12 returns NetworkInfo, which is
     * declared earlier. Label and key still differ.
     */
    NetworkInfo1(12, "NetworkInfo1", "networkinfo1_test", "NetworkEvent", NetworkEvent(), TitleIds.networkInfo, StringIds.networkInfoDescription, 0, 0, 2, TestTypes.automatic),
    /**
     * NetworkInfo2 takes id 13 and its own description but reuses the networkInfo title.
     */
    NetworkInfo2(13, "NetworkInfo2", "networkinfo2_test", "NetworkEvent", NetworkEvent(), TitleIds.networkInfo, StringIds.networkInfo2Description, 0, 0, 2, TestTypes.automatic),
    Vibrator(20, "Vibrator", "vibrator_test", "StatusEvent", StatusEvent(), TitleIds.vibrator, StringIds.vibratorDescription, DrawableIds.vibratorIcon, StringIds.defaultAction, 3, TestTypes.output),
    /**
     * Fingerprint is interactive yet passes actionRes 0, and it is the only entry in group 6.
     */
    Fingerprint(27, "Fingerprint", "fingerprint_test", "StatusEvent", StatusEvent(), TitleIds.fingerprint, StringIds.fingerprintDescription, DrawableIds.fingerprintIcon, 0, 6, TestTypes.interactive),
    PhoneInfo(2, "PhoneInfo", "phone_info_test", "PhoneEvent", PhoneEvent(), TitleIds.phoneInfo, StringIds.phoneInfoDescription, 0, 0, 2, TestTypes.automatic),
    Battery(3, "Battery", "battery_test", "BatteryEvent", BatteryEvent(), TitleIds.battery, StringIds.batteryDescription, 0, 0, 2, TestTypes.automatic),
    PerformanceTest(34, "PerformanceTest", "performance_test", "BatteryEvent", PerformanceEvent(), TitleIds.performance, StringIds.performanceDescription, DrawableIds.performanceIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    RAM(6, "RAM", "ram_test", "StatusEvent", StatusEvent(), TitleIds.ram, StringIds.ramDescription, 0, 0, 2, TestTypes.automatic),
    /**
     * InternalStorage and SDCard both report through the StorageEvent type, but each constant
     * holds its own StorageEvent instance.
     */
    InternalStorage(7, "InternalStorage", "internal_storage_test", "StorageEvent", StorageEvent(), TitleIds.internalStorage, StringIds.internalStorageDescription, 0, 0, 2, TestTypes.automatic),
    SDCard(8, "SDCard", "sd_card_test", "StorageEvent", StorageEvent(), TitleIds.sdCard, StringIds.sdCardDescription, 0, 0, 2, TestTypes.automatic),
    CPU(9, "CPU", "cpu_test", "CPUEvent", CPUEvent(), TitleIds.cpu, StringIds.cpuDescription, 0, 0, 2, TestTypes.automatic),
    ProximitySensor(25, "ProximitySensor", "proximity_sensor_test", "StatusEvent", StatusEvent(), TitleIds.proximitySensor, StringIds.proximitySensorDescription, DrawableIds.proximitySensorIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    Sensor(11, "Sensor", "sensor_test", "StatusEvent", StatusEvent(), TitleIds.sensor, StringIds.sensorDescription, 0, 0, 2, TestTypes.automatic),
    Charging(15, "Charging", "charging_test", "ChargingEvent", ChargingEvent(), TitleIds.sensor, StringIds.sensorDescription, 0, 0, 2, TestTypes.automatic),
    SpeakerAndMicrophone(16, "SpeakerAndMicrophone", "audio_test", "StatusEvent", StatusEvent(), TitleIds.microphone, StringIds.speakerAndMicrophoneDescription, DrawableIds.speakerAndMicrophoneIcon, StringIds.defaultAction, 4, TestTypes.audioInput),
    LightSensor(26, "LightSensor", "light_sensor_test", "StatusEvent", StatusEvent(), TitleIds.sensor, StringIds.sensorDescription, 0, 0, 2, TestTypes.automatic),
    Compass(29, "Compass", "compass_test", "StatusEvent", StatusEvent(), TitleIds.compass, StringIds.compassDescription, DrawableIds.compassIcon, StringIds.defaultAction, 1, TestTypes.interactive),
    /**
     * ShakeTest is the only entry in group 0.
     */
    ShakeTest(28, "ShakeTest", "shake_test", "StatusEvent", StatusEvent(), TitleIds.shake, StringIds.shakeDescription, DrawableIds.shakeIcon, StringIds.defaultAction, 0, TestTypes.interactive),
    /**
     * DeviceHeating reports through the BatteryEvent type with its own BatteryEvent instance,
     * separate from the one held by Battery.
     */
    DeviceHeating(36, "DeviceHeating", "heating_test", "BatteryEvent", BatteryEvent(), TitleIds.deviceHeating, StringIds.deviceHeatingDescription, DrawableIds.deviceHeatingIcon, 0, 2, TestTypes.automatic)
}
