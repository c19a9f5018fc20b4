/*
 * Bundles battery info, depletion timing, battery level transitions, CPU and GPU cycle lists and
 * tags into one Gson record.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import diagnosis.hardware.CpuInfoReader
import com.google.gson.annotations.SerializedName

/**
 * If no maxFreqs value is passed, it is read from CpuInfoReader on every construction;
 * normalizedTime defaults to -1 and goes under the key depletionTime, while depletionTime itself
 * uses key t.
 */
data class PerformanceComment(

    @SerializedName("osinfo")
    var osBatteryInfo: OSBatteryInfo,
    @SerializedName("t")
    var depletionTime: Long,
    @SerializedName("r")
    var depletionRange: Long,
    @SerializedName("maxfqs")
    val maxFreqs: List<Float> = CpuInfoReader().maxFrequencies(),
    @SerializedName("p")
    var percentageTransition: List<BatteryLevelReport>,
    @SerializedName("c")
    var CPUCycleList: List<CPUCycleOnSecond>,
    @SerializedName("g")
    var GPUCycleList: List<GPUCycleOnSecond>,
    @SerializedName("type")
    var type: String = "normal",
    @SerializedName("depletionTime")
    var normalizedTime: Long = -1,
    @SerializedName("tag")
    var tag: List<String>
)
