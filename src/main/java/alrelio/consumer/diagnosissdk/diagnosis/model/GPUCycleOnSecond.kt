/*
 * Sample record that Gson maps to and from the short JSON keys cc, t and dt.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import java.util.Date
import com.google.gson.annotations.SerializedName

data class GPUCycleOnSecond(
        @SerializedName("cc") val cycle: Long = 0,
        @SerializedName("t") val temp: Int = 0,
        @SerializedName("timeStamp") val timeStamp: Long = Date().time,
        @SerializedName("dt") var timeDiff: Int = 0
) : CycleOnSecond()
