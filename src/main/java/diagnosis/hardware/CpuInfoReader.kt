/*
 * Reads CPU facts from Linux sysfs: the core count from the cpuN entries under
 * /sys/devices/system/cpu, and each core's current, minimum or maximum clock from its cpufreq
 * files. A frequency is the first line of its file divided by one million and returned in GHz, or
 * 0 when the file is missing or empty. getMaxFrequencies combines the two by asking for the count
 * first and then reading one value per index. The short-named methods at the end only forward to
 * these readers.
 */
package diagnosis.hardware

import android.text.TextUtils
import logging.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile

class CpuInfoReader {

  /*
  * get the number of the CPU cores
   */
  fun getCpuCount(): Int {
    // Returns 0 when the directory can't be listed and 1 when listing throws. Because
    // CpuCoreFilter takes one digit, the count is at most 10.
    return try {
      val files = File("/sys/devices/system/cpu/").listFiles(CpuCoreFilter())
      if (files == null) {
        0
      } else {
        Logger.info("CPU Count: ${files.size}")
        files.size
      }
    } catch (e: Exception) {
      Logger.info("CPU Count: Failed.")
      e.localizedMessage?.let { Logger.debug(it) }
      1
    }
  }

  /*
  * get the maximum frequencies of all the cpu cores
   */
  fun getMaxFrequencies(): List<Float> {
    val freqList = mutableListOf<Float>()
    val cpuCount = getCpuCount()

    // Indexes 0 to count minus 1 are each read, and a core whose file is missing adds 0.0 to the
    // list.
    for (i in 0 until cpuCount) {
      freqList.add(this.getMaxFrequency(i))
    }
    return freqList
  }

  /*
  * get the current frequency of the cpu
   */
  fun getCurrentFrequency(cpuIndex: Int): Float {
    var reader: RandomAccessFile? = null
    try {
      // Fills the {cpu} placeholder, so index 2 opens
      // /sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq. A missing file leaves reader null
      // and line empty, which gives 0.
      reader = RandomAccessFile(CURRENT_FREQUENCY_PATH.replace("{cpu}", "$cpuIndex"), "r")
    } catch (e: FileNotFoundException) {
      e.localizedMessage?.let { Logger.debug(it) }
    }

    var line = ""
    reader?.let {
      try {
        line = it.readLine()
      } catch (e: IOException) {
        e.localizedMessage?.let { Logger.debug(it) }
      }
    }
    // The reader is closed before parsing, and close errors are only logged.
    reader?.let {
      try {
        it.close()
      } catch (e: IOException) {
        e.localizedMessage?.let { Logger.debug(it) }
      }
    }
    Logger.info("CPU ==>$line|")
    var curCpuFreq = 0.0f
    if (!TextUtils.isEmpty(line)) {
      val bytes = line.toFloat()
      // A reading of 1800000 gives 1.8.
      curCpuFreq = bytes / 1.0E6f
    }
    Logger.info("MAX CLOCK ${curCpuFreq}GHz")
    return curCpuFreq
  }

  /*
  * gives maximum cpu frequency
  */
  fun getMaxFrequency(cpuIndex: Int): Float {
    return getCpuFrequency(false, cpuIndex)
  }

  /*
  * get the required cpu frequency based on input 'isMinFreq'
   */
  fun getCpuFrequency(isMinFreq: Boolean, cpuIndex: Int): Float {
    var reader: RandomAccessFile? = null
    try {
      // isMinFreq picks cpuinfo_min_freq over cpuinfo_max_freq. readFrequency inverts its flag, so
      // readFrequency(true, 0) reads cpu0's maximum.
      if (isMinFreq) {
        reader =
          RandomAccessFile(MIN_FREQUENCY_PATH.replace("{cpu}", "$cpuIndex"), "r")
      } else {
        reader =
          RandomAccessFile(MAX_FREQUENCY_PATH.replace("{cpu}", "$cpuIndex"), "r")
      }
    } catch (e: FileNotFoundException) {
      e.localizedMessage?.let { Logger.debug(it) }
    }

    var line = ""
    reader?.let {
      try {
        line = it.readLine()
      } catch (e: IOException) {
        e.localizedMessage?.let { Logger.debug(it) }
      }
    }
    reader?.let {
      try {
        it.close()
      } catch (e: IOException) {
        e.localizedMessage?.let { Logger.debug(it) }
      }
    }
    Logger.info("CPU ==>$line|")
    var curCpuFreq = 0f
    if (!TextUtils.isEmpty(line)) {
      val bytes = line.toFloat()
      curCpuFreq = bytes / 1.0E6f
    }
    Logger.info("MAX CLOCK ${curCpuFreq}GHz")
    return curCpuFreq
  }

  // The diagnosis screens read these under these names.

  fun coreCount(): Int = getCpuCount()

  fun read(): Int = getCpuCount()

  fun maxFrequencies(): List<Float> = getMaxFrequencies()

  fun getReadings(): List<Float> = getMaxFrequencies()

  fun coreFrequency(cpuIndex: Int): Float = getCurrentFrequency(cpuIndex)

  fun readCoreFrequency(cpuIndex: Int): Float = getCurrentFrequency(cpuIndex)

  /*
  * the highest clock of the core when isMaxFreq, else the lowest
   */
  fun readFrequency(isMaxFreq: Boolean, cpuIndex: Int): Float = getCpuFrequency(!isMaxFreq, cpuIndex)

  companion object {
    private val MAX_FREQUENCY_PATH = "/sys/devices/system/cpu/cpu{cpu}/cpufreq/cpuinfo_max_freq"
    private val MIN_FREQUENCY_PATH = "/sys/devices/system/cpu/cpu{cpu}/cpufreq/cpuinfo_min_freq"
    private val CURRENT_FREQUENCY_PATH =
      "/sys/devices/system/cpu/cpu{cpu}/cpufreq/scaling_cur_freq"
  }
}
