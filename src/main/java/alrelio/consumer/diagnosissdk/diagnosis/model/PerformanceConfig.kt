/*
 * Wraps an optional Hints value, serialized under the JSON key hints.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class PerformanceConfig(
    @SerializedName("hints")
    var hints: Hints? = null
)
