package alrelio.consumer.diagnosissdk.diagnosis.model.info

import com.google.gson.annotations.SerializedName

/**
 * The processor as the CPU test read it: its cores and clock speeds, as display texts.
 */
data class CPUInfo(
    @SerializedName("TotalCores")
    var totalCores: Int = 0,
    @SerializedName("MaxFrequency")
    var maxFrequency: String? = null,
    @SerializedName("MinFrequency")
    var minFrequency: String? = null,
    @SerializedName("CurrentFrequency")
    var currentFrequency: String? = null
)
