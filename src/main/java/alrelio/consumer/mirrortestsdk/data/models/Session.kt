package alrelio.consumer.mirrortestsdk.data.models

import zc.c_2

/**
 * Only sessionID carries the c_2 annotation; the other fields have none.
 */
data class Session(
    @field:c_2("sessionID")
    var sessionID : String? = "",
    var deviceToken: String? = null,
    var partnerName: String? = ""
)
