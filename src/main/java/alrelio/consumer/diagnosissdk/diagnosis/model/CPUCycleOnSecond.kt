/*
 * A Gson-mapped sample of a cycle count, a temperature and per-core frequencies. timeStamp
 * defaults to creation time in epoch milliseconds, and timeDiff is the only mutable field.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import java.util.Date
import com.google.gson.annotations.SerializedName

data class CPUCycleOnSecond(
    @SerializedName("cc")
    val cycle: Long = 0,
    @SerializedName("t")
    val temp: Int = 0,
    @SerializedName("fqs")
    val coreFreqs: ArrayList<Float> = arrayListOf(),
    @SerializedName("timeStamp")
    val timeStamp: Long = Date().time,
    @SerializedName("dt")
    var timeDiff: Int = 0
) : CycleOnSecond()
