package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * How the mirror test runs, as the server's crack-detection config gives it: timings of the
 * capture steps, sensor thresholds, the screen shown while capturing and the detection model.
 * A value the server leaves out keeps the default below; screenBrightnessValue -1 leaves the
 * screen brightness alone.
 */
@Parcelize
data class CrackDConfig(
    @SerializedName("captureTimeDelayInMillis")
    var captureTimeDelayInMillis: Int? = 1000,
    @SerializedName("userFlipTimer")
    var userFlipTimer: Int? = 15,
    @SerializedName("qrGenerationGapInMillis")
    var qrGenerationGapInMillis: Int? = 3000,
    @SerializedName("qrRefreshIntervalInMillis")
    var qrRefreshIntervalInMillis: Int? = 1000,
    @SerializedName("lightThresholdMin")
    var lightThresholdMin: Int? = 4,
    @SerializedName("shakeThreshold")
    var shakeThreshold: Double? = 2.0,
    @SerializedName("minDistFromMirror")
    var minDistFromMirror: Int? = 200,
    @SerializedName("maxDistFromMirror")
    var maxDistFromMirror: Int? = 450,
    @SerializedName("backPanelDistanceThresh")
    var backPanelDistanceThresh: Float? = 0.0f,
    @SerializedName("crackDScreenBg")
    var crackDScreenBg: String? = "#FFFFFF",
    @SerializedName("screenBrightnessValue")
    var screenBrightnessValue: Int? = -1,
    @SerializedName("shouldUploadCroppedImage")
    var shouldUploadCroppedImage: Boolean? = false,
    @SerializedName("coloredImages")
    var coloredImages: Boolean? = false,
    @SerializedName("intructions")
    var intructions: ArrayList<String>? = null,
    @SerializedName("shouldReDownloadModel")
    var shouldReDownloadModel: Boolean? = false,
    @SerializedName("phoneDModelUrl")
    var phoneDModelUrl: String? = null,
    @SerializedName("noOfRowsForObjectD")
    var noOfRowsForObjectD: Int? = 13,
    @SerializedName("noOfColsForObjectD")
    var noOfColsForObjectD: Int? = 13,
    @SerializedName("noOfErrorsIgnoredForObjectD")
    var noOfErrorsIgnoredForObjectD: Int? = 2,
    @SerializedName("textSizeForObjectD")
    var textSizeForObjectD: Int? = null,
    @SerializedName("shouldObjectDScreenBeBlack")
    var shouldObjectDScreenBeBlack: Boolean? = true
) : Parcelable
