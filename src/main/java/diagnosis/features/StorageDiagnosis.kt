/*
 * Measures the data partition's total and free space with StatFs and records it on the feature's
 * StorageEvent, always marking the feature passed. `runTest` converts the byte counts to GiB and
 * formats them to three decimals. It then rounds the total up to a capacity tier with
 * `roundToStorageTier`, stores total and available on the event, and calls `setFeatureState` with
 * 7 and true. The init block reuses a StorageEvent already on the feature, so results are written
 * into that same object.
 */
package diagnosis.features

import android.content.Context
import android.os.Environment
import android.os.StatFs
import diagnosis.presenter.DiagnosisFeatureBase
import diagnosis.presenter.DiagnosisView
import logging.Logger
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.Memory
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StorageEvent

class StorageDiagnosis (private var view: DiagnosisView, internalMemory: DiagnosisFeature, context: Context, diagnosisFeatureParameter: DiagnosisFeatureParameter, alrelioPref: AlrelioPref) : DiagnosisFeatureBase(view, internalMemory, diagnosisFeatureParameter, alrelioPref, context) {

    private var feature: DiagnosisFeature
    private val storageEvent: StorageEvent
    private var context: Context
    private var parameter: DiagnosisFeatureParameter
    private var alrelioPref: AlrelioPref

    init {
        feature = internalMemory
        this.context = context
        this.parameter = diagnosisFeatureParameter
        this.alrelioPref = alrelioPref
        storageEvent = if (feature.event != null && feature.event is StorageEvent) {
            feature.event as StorageEvent
        } else {
            StorageEvent()
        }
    }


    /**
     * The block count times the block size as a Float. Long × Float yields a Float, so only about
     * seven significant digits survive.
     */
    private fun  getAvailableBytes(): Float = StatFs(Environment.getDataDirectory().path).run {
        return@run availableBlocksLong * blockSizeLong.toFloat()
    }

    private fun  getTotalBytes(): Float= StatFs(Environment.getDataDirectory().path).run {
        return@run blockCountLong * blockSizeLong.toFloat()
    }
    override fun runTest() {
        val totalBytes  = getTotalBytes()
        // Divides by 2^30, so the "GB" values are binary gigabytes. For example, 30,000,000 blocks
        // of 4096 bytes give about 114.44.
        val totalInGb = totalBytes / (1024 * 1024 * 1024)
        val availableBytes = getAvailableBytes()
        val availableInGb = availableBytes / (1024 * 1024 * 1024)
        val usedInGb = totalInGb - availableInGb

        var availableInGbString = "0.000"
        var totalInGbString = "0.000"
        val nf = NumberFormat.getNumberInstance(Locale.ENGLISH)
        // If the format is not a DecimalFormat, both strings stay "0.000". The stored total then
        // becomes 0.128 and available becomes 0.
        if (nf is DecimalFormat) {
            nf.applyPattern("#.###")
            totalInGbString = nf.format(totalInGb)
            availableInGbString = nf.format(availableInGb)
        }
        availableInGbString = availableInGbString.replace(",", ".")
        var totalInGbStringTemp = totalInGbString.replace(",", ".")
        // Rounds the formatted total up to a tier, for example 114.44 to 128.
        val memoryTotalFloat = roundToStorageTier(java.lang.Float.parseFloat(totalInGbStringTemp))
        storageEvent.available = java.lang.Float.parseFloat(availableInGbString)
        storageEvent.total = memoryTotalFloat

        // Formatted to three decimals with a " GB" suffix; this object is only logged, not stored
        // on the event.
        val memory = Memory("INTERNAL_MEMORY", String.format(Locale.ENGLISH,"%.3f", totalInGb)+ " GB",
                String.format(Locale.ENGLISH,"%.3f", availableInGb) + " GB",
                String.format(Locale.ENGLISH,"%.3f", usedInGb) + " GB")
        // Status is 1 on every run; no size makes the check fail.
        feature.status = 1
        storageEvent.status = feature.status
        feature.event = storageEvent
        Logger.logObject(memory)
        view.setFeatureState(7, true)
    }

    // Rounds a size in GB up to the next standard storage capacity.
    private fun roundToStorageTier(x: Float): Float {
        // Totals below 1 map to 0.128, 0.256, 0.512 or 1; for example, 0.3 becomes 0.512, and 0 or
        // a negative value becomes 0.128. Otherwise the result doubles until it reaches x: 57.3
        // gives 64, and exactly 1 or 64 stays unchanged.
        var result = 1f
        if (x < result) {
            result = if(x > 0.512) 1f else if(x > 0.256) 0.512f else if(x > 0.128) 0.256f else 0.128f
            return result
        }
        var i = 1
        while (result < x) {
            i = i.shl(1)
            result = i.toFloat()
        }
        return result
    }

}
