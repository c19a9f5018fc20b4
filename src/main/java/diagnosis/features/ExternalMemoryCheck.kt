/*
 * Checks for a second external storage volume and records its size in a StorageEvent attached to
 * the feature. runTest first measures the second app-specific external directory with StatFs. If
 * that directory is missing, it tries three fallbacks in order: an emulated-storage path, a stored
 * preference flag, and a FUSE line in /proc/mounts. Any of these marks the feature as passed. The
 * event created or reused in init is filled in by runTest and written back to feature.event with
 * the final status before the view is notified.
 */
package diagnosis.features

import android.content.Context
import android.os.StatFs
import android.text.TextUtils
import androidx.core.content.ContextCompat
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import logging.Logger
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Scanner
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent

class ExternalMemoryCheck(private val view: DiagnosisView?, private val feature: DiagnosisFeature, private val context: Context, private val parameter: DiagnosisFeatureParameter, private val pref: AlrelioPref) : DiagnosisFeatureBase(view, feature, parameter, pref, context) {

    /**
     * 2^30 = 1,073,741,824 bytes; dividing byte counts by it as a Float gives binary gigabytes, so
     * 32,212,254,720 bytes becomes 30.0.
     */
    private val GIGABYTE = 1 shl 30
    private val storageEvent: StorageEvent

    /**
     * Reuses the feature's event when it is already a StorageEvent so its earlier fields are kept,
     * otherwise starts a fresh one; either way runTest assigns it back to feature.event.
     */
    init {
        if (feature.event != null && feature.event is StorageEvent)
            storageEvent = feature.event as StorageEvent
        else
            storageEvent = StorageEvent()
    }

    /**
     * Supported only when at least two app-specific external directories are reported and the
     * first two are both non-null, meaning a volume besides the primary one is currently
     * available.
     */
    override fun isSupported(): Boolean {
        val getExternalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        return getExternalFilesDirs.size > 1 && getExternalFilesDirs[0] != null && getExternalFilesDirs[1] != null
    }

    override fun runTest() {
        try {
            val getExternalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
            if ((getExternalFilesDirs.size > 1) && (getExternalFilesDirs[1] != null)) {
                // Only the second directory is measured; StatFs reports the total and available
                // bytes of the volume holding it.
                val total = getTotalSpace(getExternalFilesDirs[1]) / GIGABYTE.toFloat()
                val available = getAvailableSpace(getExternalFilesDirs[1]) / GIGABYTE.toFloat()
                val utilized = total - available

                // If the instance is not a DecimalFormat the strings stay "0.000", so available
                // becomes 0 and the total rounds to 0.128.
                val digit = NumberFormat.getNumberInstance(Locale.ENGLISH);
                var sSpace = "0.000"
                var aSpace = "0.000"
                if (digit is DecimalFormat) {
                    digit.applyPattern("#.###");
                    sSpace = digit.format(total.toDouble());
                    aSpace = digit.format(available.toDouble());
                }

                // Commas are turned into dots so that toFloat can parse the formatted text.
                val sSpace1 = sSpace.replace(",", ".")
                val aSpace1 = aSpace.replace(",", ".")
                // The rounded capacity is stored as total (29.3 measured becomes 32), while
                // available keeps its up-to-three-decimal value; the Memory log below uses the
                // unrounded figures.
                val totalDouble = roundToPowerOfTwo(sSpace1.toFloat())

                storageEvent.available = aSpace1.toFloat()
                storageEvent.total = totalDouble
                val memory = Memory("EXTERNAL_MEMORY", String.format(Locale.US, "%.3f", total) + " GB", String.format(Locale.US, "%.3f", available) + " GB", String.format(Locale.US, "%.3f", utilized) + " GB")
                Logger.log(com.google.gson.Gson().toJson(memory))
                feature.status = 1

            } else if (hasEmulatedStorageDir()) {
                feature.status = 1

            } else if (hasStoredExternalMemoryState()) {
                feature.status = 1

            } else if (hasFuseStorageMount()) {
                feature.status = 1

            } else {
                feature.status = -1

            }
        } catch (e: Exception) {
            // Any exception while measuring or parsing sets status 3, but the event is still
            // updated and the view notified below.
            feature.status = 3
        }
        storageEvent.status = feature.status
        feature.event = storageEvent
        view?.setFeatureState(8, true)
    }

    /**
     * True only when the value stored under this key equals 1; a missing key reads as -1 and
     * fails.
     */
    private fun hasStoredExternalMemoryState(): Boolean {
        return pref.getInt("diagnosisExternalMemoryStateKey", -1) == 1
    }

    /**
     * Returns true only when more than one directory is listed and one of them lies under the
     * emulated primary path; with a single entry the loop is skipped.
     */
    private fun hasEmulatedStorageDir(): Boolean {
        val getExternalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        if (getExternalFilesDirs.size > 1) {
            for (next in getExternalFilesDirs) {
                if (next != null && !TextUtils.isEmpty(next.absolutePath) && next.absolutePath.startsWith("/storage/emulated/0/Android/data/")) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Reads every line of /proc/mounts looking for a case-sensitive match of the FUSE entry for
     * /storage/sdcard1; a missing file or any read error, which is logged, gives false.
     */
    private fun hasFuseStorageMount(): Boolean {
        var result = false
        try {
            val file = File("/proc/mounts")
            var fuseMounted = false
            if (file.exists()) {
                val scanner = Scanner(file)
                while (scanner.hasNext()) {
                    if (scanner.nextLine().contains("/dev/fuse /storage/sdcard1", false)) {
                        fuseMounted = true
                    }
                }
            }
            if (fuseMounted) {
                result = true
            }
        } catch (e: Exception) {
            Logger.log(e.localizedMessage)
        }
        return result
    }

    private fun getAvailableSpace(path: File): Long {
        val statFs = StatFs(path.path)

        return statFs.availableBytes
    }

    private fun getTotalSpace(path: File): Long {
        val statFs = StatFs(path.path)

        return statFs.totalBytes
    }

    // Rounds a size in GB up to the next standard storage capacity
    private fun roundToPowerOfTwo(`val`: Float): Float {

        // Below 1 GB the value snaps up to 0.128, 0.256, 0.512 or 1; the thresholds are strict, so
        // exactly 0.512 stays 0.512 and 0.3 becomes 0.512.
        if (`val` < 1) {
            val `val1` = `val`.toDouble()
            return if (`val1` > 0.5120) 1f else if (`val1` > 0.2560) 0.512f else if (`val1` > 0.1280) 0.256f else 0.128f
        }
        var power = 1
        // Doubles from 1 until the value is reached: 29.3 passes 1, 2, 4, 8 and 16 and stops at
        // 32, while exactly 16 returns 16.
        while (power.toFloat() < `val`) {
            power = power shl 1
        }

        return power.toFloat()

    }
}
