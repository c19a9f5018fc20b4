package alrelio.consumer.diagnosissdk.diagnosis.model

import diagnosis.hardware.CpuInfoReader
import zc.c_2

/**
 * The maximum frequencies are read from the device each time an instance is built without them, so
 * serialized reports carry this device's CPU limits.
 */
data class PerformanceComment(

    @c_2("osinfo")
    var osBatteryInfo: OSBatteryInfo,
    @c_2("t")
    var depletionTime: Long,
    @c_2("r")
    var depletionRange: Long,
    @c_2("maxfqs")
    val maxFreqs: List<Float> = CpuInfoReader().maxFrequencies(),
    @c_2("p")
    var percentageTransition: List<BatteryLevelReport>,
    @c_2("c")
    var CPUCycleList: List<CPUCycleOnSecond>,
    @c_2("g")
    var GPUCycleList: List<GPUCycleOnSecond>,
    @c_2("type")
    var type: String = "normal",
    @c_2("depletionTime")
    var normalizedTime: Long = -1,
    @c_2("tag")
    var tag: List<String>
)
