/*
 * A report entry serialized by Gson under the short keys t, tem and v.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import com.google.gson.annotations.SerializedName

data class BatteryLevelReport(
    @SerializedName("t")
    var depletionTime: Long,
    @SerializedName("tem")
    var temprature: Long,
    @SerializedName("v")
    var percentage: Long
) {
    /**
     * Builds the JSON text by hand with the same keys as the annotations, but writes them in the
     * order t, v, tem.
     */
    override fun toString(): String = "{\"t\":${this.depletionTime}, \"v\":${percentage}, " +
            "\"tem\":${temprature}}"
}
