/*
 * Accepts only files named cpu plus exactly one digit, such as cpu0, but not cpu10 or cpufreq.
 */
package diagnosis.hardware

import java.io.File
import java.io.FileFilter
import java.util.regex.Pattern

class CpuCoreFilter: FileFilter {
  override fun accept(pathName: File): Boolean {
    return Pattern.matches("cpu[0-9]", pathName.name)
  }
}
