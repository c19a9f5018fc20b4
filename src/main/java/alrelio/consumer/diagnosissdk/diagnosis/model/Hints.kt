/*
 * Gson-mapped hint settings; the JSON key percentage fills depletionToPer, which defaults to 10
 * when absent.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class Hints(
        @SerializedName("duration") var duration: Int? = 0,
        @SerializedName("gpuimage") var gpuimage: String? = "",
        @SerializedName("percentage") var depletionToPer: Int? = 10
)
