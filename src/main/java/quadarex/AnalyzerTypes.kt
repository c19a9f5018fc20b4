package quadarex

/**
 * Private, but getIdentifierKeys returns this same mutable list, so caller edits are seen
 * everywhere.
 */
private val identifierKeys = arrayListOf("IMEI", "Serial", "DeviceDetection")

fun getIdentifierKeys(): ArrayList<String> = identifierKeys
