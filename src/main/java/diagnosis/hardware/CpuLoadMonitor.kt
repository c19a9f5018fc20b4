/*
 * Estimates this process's CPU load by sampling /proc/self/stat twice, 30 seconds apart, in a
 * coroutine launched on GlobalScope that is tied to no lifecycle and returns nothing to the
 * caller. Each sample sums the whitespace-split fields at indexes 13 to 16. StatModel turns the
 * growth of that sum into a usage percentage, and the results are only logged.
 */
package diagnosis.hardware

import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import alrelio.consumer.diagnosissdk.diagnosis.model.PartModel
import alrelio.consumer.diagnosissdk.diagnosis.model.StatModel
import java.io.RandomAccessFile

class CpuLoadMonitor {

  /*
  * calculate the cpu_load of this process.
  * the load is measured over an interval of 30 seconds.
   */
  fun launchLoadCalculation() {
    GlobalScope.launch {
      var statData = RandomAccessFile(
        "/proc/self/stat",
        "r"
      ).readLine().split("[ ]+".toRegex()).toTypedArray()

      var stat1 = PartModel(
        stime = statData[13].toInt(),
        cstime = statData[14].toInt(),
        utime = statData[15].toInt(),
        cutime = statData[16].toInt()
      )

      val startTime: Int = stat1.utime + stat1.stime + stat1.cutime + stat1.cstime
      // delay suspends the coroutine without blocking a thread, and launchLoadCalculation itself
      // has already returned.
      delay(30 * 1000L)
      statData = RandomAccessFile(
        "/proc/self/stat",
        "r"
      ).readLine().split("[ ]+".toRegex()).toTypedArray()

     var stat3 = PartModel(
        stime = statData[13].toInt(),
        cstime = statData[14].toInt(),
        utime = statData[15].toInt(),
        cutime = statData[16].toInt()
      )
      // cps is the growth of the four-field sum over the wait; for example, 1200 then 1350 gives
      // 150.
      val cps =
        (stat3.utime + stat3.stime + stat3.cutime + stat3.cstime) - startTime

      val model = StatModel(
        seconds = stat3.startTime - stat1.startTime,
        totalTimeDiff = cps
      )
      // This is a float division, so a zero seconds or hertz yields Infinity or NaN instead of
      // throwing.
      model.usage = 100 * (cps.toFloat() / model.hertz / model.seconds)

      Logger.debug("stat 1:" + Gson().toJson(stat1))
      Logger.debug("stat 2:" + Gson().toJson(stat3))
      Logger.debug("end:" + Gson().toJson(model))
      Logger.debug("cpu_load" + model.usage)
    }
  }

}
