package alrelio.consumer.mirrortestsdk.data.models

import com.google.gson.annotations.SerializedName

/**
 * Only sessionID carries the SerializedName annotation; the other fields have none.
 */
data class Session(
    @field:SerializedName("sessionID")
    var sessionID : String? = "",
    var deviceToken: String? = null,
    var partnerName: String? = ""
)
