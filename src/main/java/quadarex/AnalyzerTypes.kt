package quadarex

/**
 * Private, but getIdentifierKeys returns this same mutable list, so caller edits are seen
 * everywhere.
 */
private val identifierKeys = arrayListOf("IMEI", "Serial", "DeviceDetection")

fun getIdentifierKeys(): ArrayList<String> = identifierKeys

/**
 * The analyzer types of the two-device steps, grouped as the detection screen needs them.
 */
object AnalyzerTypes {

    /**
     * Steps that watch for the other phone in the frame (the phone-label analyser runs on them),
     * so the device-left-frame timer applies to them only.
     */
    @JvmStatic
    fun getPhoneDetectionTypes(): ArrayList<String> = arrayListOf("DeviceDetection")
}
