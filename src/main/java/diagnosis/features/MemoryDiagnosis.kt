/*
 * Measures device RAM through ActivityManager.MemoryInfo and converts total and available bytes to
 * gigabytes. When parameters.isMedion is set, the total is rounded up to a whole size by
 * RoundingHelper.roundUp. Both values are then written to a StorageEvent as three-decimal floats.
 * The test always ends with status 1 and reports feature id 6 to the view.
 */
package diagnosis.features

import android.app.ActivityManager
import android.content.Context
import logging.Logger
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class MemoryDiagnosis(private val view: DiagnosisView, private val feature: DiagnosisFeature, private val context: Context,
                      private val parameters: DiagnosisFeatureParameter, private val prefs: AlrelioPref): DiagnosisFeatureBase(view, feature, parameters, prefs, context) {

    /**
     * Reuses a StorageEvent already attached to the feature, so fields set elsewhere are kept, and
     * creates a new one only when there is none.
     */
    private val storageEvent: StorageEvent =
        if (feature.event != null && feature.event is StorageEvent) {
            feature.event as StorageEvent
        } else {
            StorageEvent()
        }

    override fun runTest() {
        val mi: ActivityManager.MemoryInfo
        val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        // Divides by 1073741824 (2^30 bytes per GB). Example: 4,000,000,000 bytes gives about
        // 3.725.
        var totalMemory = (mi.totalMem / 1073741824f)
        val availableMemory = mi.availMem / 1073741824f
        // Computed before any rounding, so used memory comes from the measured total, not the
        // rounded one.
        val usedMemory = totalMemory - availableMemory

        Logger.debug(" W/O ROUND OFF $totalMemory")

        if(parameters.isMedion) {
            // Example with minimum 2: 3.725 becomes 4, 5.6 becomes 6, 2.4 becomes 3, and 1.8
            // becomes 2.
            totalMemory = RoundingHelper.roundUp(totalMemory, 2)
            Logger.debug("FINAL ROUND OFF $totalMemory")
        }

        // Locale.ENGLISH gives a dot as the decimal separator, so toFloat below can parse the
        // text. If the formatter is not a DecimalFormat, both values stay "0.000" and are stored
        // as 0.0.
        val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH)
        val decimalFormat = if (numberFormat is DecimalFormat) numberFormat else null

        var totalRam = "0.000"
        var availRam = "0.000"

        if (decimalFormat != null) {
            // "#.###" keeps at most three decimals and drops trailing zeros, so 4.0 formats as "4"
            // and 3.72519 as "3.725".
            decimalFormat.applyPattern("#.###")
            totalRam = decimalFormat.format(totalMemory.toDouble())
            totalRam = totalRam.replace(",", ".")
            availRam = decimalFormat.format(availableMemory.toDouble())
            availRam = availRam.replace(",", ".")
        }
        storageEvent.available = availRam.toFloat()
        storageEvent.total = totalRam.toFloat()

        Logger.info("TOTAl " + totalMemory + " GB")
        Logger.info("Used: $usedMemory GB")
        Logger.info("Available: $availableMemory GB")


        // Built with three-decimal strings for total, available and used memory, and only written
        // to the debug log.
        val memory = Memory(
            "RAM", String.format(
                Locale.ENGLISH,
                "%.3f",
                totalMemory
            ) + " GB", String.format(
                Locale.ENGLISH, "%.3f",
                availableMemory
            ) + " GB", String.format(
                Locale.ENGLISH,
                "%.3f",
                usedMemory
            ) + " GB"
        )
        Logger.debug("Memory $memory")
        feature.status = 1
        storageEvent.status = feature.status
        feature.event = storageEvent
        view.setFeatureState(6, true)
    }

    companion object RoundingHelper {
        /**
         * Round up the decimal to the next whole number.
         * @param minimumValue the minimum value that should be returned
         * @return the rounded up value of [valueToRoundUp], made even unless it is 3
         */
        fun roundUp(valueToRoundUp: Float, minimumValue: Int): Float {
            // Values at or below the minimum return the minimum. Anything else is raised to the
            // next integer, and an odd result becomes the following even number unless it is 3.
            // Examples: 4.2 gives 5 and then 6, 2.4 gives 3, 7.0 gives 8.
            return when {
                valueToRoundUp <= minimumValue  -> minimumValue.toFloat()
                else -> {
                    var roundedUpValue = Math.ceil(valueToRoundUp.toDouble()).toInt()
                    when {
                        roundedUpValue == 3 -> 3.0f
                        roundedUpValue % 2 != 0 -> (roundedUpValue.inc()).toFloat()
                        else -> roundedUpValue.toFloat()
                    }
                }
            }
        }
    }

}
