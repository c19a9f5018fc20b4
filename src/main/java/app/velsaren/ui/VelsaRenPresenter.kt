/*
 * Drives a screen check that saves a captured bitmap, uploads it with request metadata, and turns
 * the server's verdict into result screens, dialogs and a posted diagnosis. startDiagnosis writes
 * the white capture to a file. Then, depending on ApiConfig.isCloudStorageEnabled, it either
 * requests a storage url (then uploadImageFile, StorageUrlObserver and submitImageUrl) or sends
 * multipart parts directly in one request. Every request goes through
 * NetworkCalls.makeCallWithParams with this presenter as callback, and onSuccess, onFailure and
 * onError route each reply by its call tag: getStorageUrl, validated_image or
 * postDiagnosisResults. startDiagnosis sets imageFile, imageFileName and coloredImages, and the
 * later asynchronous upload steps read them, so startDiagnosis must run before fetchStorageUrl.
 * Alongside this, the class checks on-screen text with ML Kit text recognition, draws a
 * random-digit grid, and sets or restores screen brightness through system settings.
 */
package app.velsaren.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.ViewGroup
import android.widget.RelativeLayout

import logging.Logger

import io.reactivex.rxjava3.observers.DisposableCompletableObserver

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.math.roundToInt

import org.json.JSONObject

import app.network.ApiConfig
import app.network.ServiceCalls as NetworkCalls
import app.network.AnalyticsEvent

import app.resources.StringResources

import velsaren.service.VelsaRenService
import app.velsaren.ui.VelsaRenBasePresenter as BasePresenter
import velsaren.VelsaRenView

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.schedulers.SchedulerProvider
import alrelio.base.sdk.common.customViews.RandomDigitsView
import alrelio.base.sdk.common.customViews.getRandomDigitsString
import alrelio.base.sdk.common.dialog.AlrelioDialog
import alrelio.base.sdk.common.dialog.AlrelioDialogClick
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.DateTimeUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.changeStatusWrtDiagnosis
import alrelio.base.sdk.util.buildDeviceDetails
import alrelio.android.consumer.webservice.model.AlrelioResponse
import alrelio.consumer.mirrortestsdk.velsaren.calculateStorageSize
import alrelio.consumer.mirrortestsdk.velsaren.convertHumanReadableByteCount
import alrelio.consumer.mirrortestsdk.velsaren.flip
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenResponse
import alrelio.consumer.mirrortestsdk.velsaren.models.DiagnosisResultData
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Manages the VelsaRenPresenter operations, handling data transformations and communication with the repository.
 */
@BaseSdkActivityScope
class VelsaRenPresenter(
    mAlrelioRepository: VelsaRenService,
    schedulerProvider: SchedulerProvider,
    baseView: BaseView,
    alrelioPref: AlrelioPref,
    @BaseSdkApplicationContext context: Context,
) : BasePresenter(
    mAlrelioRepository = mAlrelioRepository,
    schedulerProvider = schedulerProvider,
    view = baseView,
    alrelioPref = alrelioPref,
    context = context,
) {
    /**
     * Keeps the service handed to the constructor; every request and the storage upload in this
     * class build their observable from it.
     */
    private var alrelioRepository: VelsaRenService = mAlrelioRepository
    /**
     * Cast once at construction, so the view given to the base class must also be a VelsaRenView
     * or the presenter cannot be created; every UI call below goes through this reference.
     */
    val view: VelsaRenView = baseView as VelsaRenView
    /**
     * The saved white capture. startDiagnosis sets it only when saving succeeds, and
     * buildImageMap, uploadImageFile and both upload methods read it later. While it is null,
     * buildImageMap sends empty Key and file values and the upload methods build no file part.
     */
    private var imageFile: File? = null
    /**
     * Files for the red, blue and green captures; only uploadColoredImages writes them, each
     * replaced on every call and set to null when its bitmap could not be saved.
     */
    private var redImageFile: File? = null
    private var blueImageFile: File? = null
    private var greenImageFile: File? = null

    /**
     * Remembers the isColorImage flag from the latest startDiagnosis, because uploadImageFile runs
     * later, after the storage-url reply, and reads the mode from here.
     */
    private var coloredImages: Boolean = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Brightness level read from system settings by adjustScreenBrightness with autoLight true; it
     * stays -1 until that read happens, and a later call with autoLight false writes back whatever
     * it holds.
     */
    private var originalBrightness = -1
    /**
     * Generated name of the white capture from generateFileName("White"): the prefix, a 14-digit
     * timestamp, a 0 or 1 and ".png". uploadImageFile checks it, and uploadColoredImages reuses it
     * for its grayscale fallback.
     */
    private var imageFileName = ""

    /**
     * Body of the storage-url request: the capture's file name under Key and its local path under
     * file, with a fixed type and id 0. It reads imageFile at call time, so a retry from
     * showStorageErrorDialog sends the same file again.
     */
    private fun buildImageMap() = HashMap<String, Any?>().apply {
        this["Key"] = imageFile?.name.orEmpty()
        this["file"] = imageFile?.path.orEmpty()
        this["Type"] = "image"
        this["id"] = 0
    }

    /**
     * Sends the storage url without its query part to the backend once the image upload completes.
     */
    class StorageUrlObserver(
        private val url: String,
        private val presenter: VelsaRenPresenter
    ) : DisposableCompletableObserver() {

        /**
         * Runs on the main thread once the upload to the storage url finishes. It hands the url
         * without its query part to submitImageUrl, which sends the validated_image request; for
         * example a/b.png?x=1 becomes a/b.png.
         */
        override fun onComplete() {
            if (url.isNotEmpty()) {
                // When the url has no "?", the whole url is submitted as it is.
                val endIndex = url.indexOf("?")
                val baseUrl = if (endIndex >= 0) url.substring(0, endIndex) else url
                presenter.submitImageUrl(baseUrl)
            }
        }

        /**
         * A failed upload is logged and ends through showFailure, which hides the progress and
         * then shows either the passed result in screen test mode or dialog code 5.
         */
        override fun onError(e: Throwable) {
            Logger.error("${e.message}")
            presenter.showFailure()
        }
    }

    /**
     * Opens the system page where the user lets this package change system settings, started as a
     * new task. If starting it throws, brightness control is switched off by setting
     * screenBrightnessValue to -1. checkWriteSettingsPermission and adjustScreenBrightness then
     * skip their work for that config.
     */
    private fun openWriteSettings(activity: Activity?, config: CrackDConfig?) {
        try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:${activity?.packageName}")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)
        } catch (exception: Exception) {
            config?.screenBrightnessValue = -1
        }
    }

    /**
     * Decides whether recognised text counts as the expected text by comparing lengths only, not
     * the characters themselves. A null or empty original, or a null detection, is treated as a
     * match, which lets runTextRecognition go on to captureScreen.
     */
    private fun isOcrTextMatch(original: String?, detected: String?): Boolean {
        if (original.isNullOrEmpty() || detected == null) {
            Logger.info("Either OriginalText Or DetectedText was empty.")
            return true
        }
        val detectedText = detected.filter { it.isLetterOrDigit() }  //TEXT without non-alphanumeric chars
        detectedText.replace(System.getProperty("line.separator") ?: "\n", "").replace("\r", "").trim()
        val originalLength = original.length  // get the length of OriginalText
        val detectionLen = detectedText.length  // get length of detected text
        Logger.info("Original text:\n$original \nDetected text:\n$detectedText")
        Logger.info("Original text Len:\n$originalLength \nDetected text:\n$detectionLen")
        // Number of characters the detection may fall short by; 2 when the config or its value is
        // missing.
        val ignoreErrorsWhileObjectDCount =
            view.config?.noOfErrorsIgnoredForObjectD ?: 2
        // Strict comparison: with a 20-character original and the default tolerance of 2, the
        // bound is 20 - 2 = 18, so the detection needs 19 or more letters and digits, and exactly
        // 18 fails.
        return (originalLength - ignoreErrorsWhileObjectDCount < detectionLen)
    }

    /**
     * Turns the validated_image reply into a result. In screen test mode, or when the server
     * reports both a detected device and a passed screen test, the passed confirmation is shown
     * with the reference ID. Outside screen test mode its message is the server message or the
     * generic fallback from getErrorMessage. A failed screen test goes to handleVelsaRenResponse,
     * a passed test without a detected device gives dialog code 2, and a reply without data gives
     * dialog code 5.
     */
    private fun handleValidationResponse(response: AlrelioResponse<*>?) {
        view.hideProgress()
        if (response != null && response.data != null) {
            val velsaRenResponse = response.data as VelsaRenResponse
            if (view.isScreenTestEnabled || (velsaRenResponse.deviceDetected && velsaRenResponse.screeenTestPassed)) {
                val mirrorTestReferenceID = velsaRenResponse.mirrorTestReferenceID
                val message = if (view.isScreenTestEnabled) context.getString(StringResources.serv_mirrortest_passed) else
                    getErrorMessage(response, context)
                showResult(mirrorTestReferenceID, message)
            } else {
                if (!velsaRenResponse.screeenTestPassed)
                    handleVelsaRenResponse(response)
                else {
                    showErrorDialog(
                        isObjectDetectFailed = 2,
                        detectedText = "",
                        result = response.message
                    )
                }
            }
        } else {
            showErrorDialog(5, "", response?.message)
        }
    }

    /**
     * Shows the instructions only when the reply carries a non-empty DiagnosisUUID; any other
     * reply, including one without data, shows nothing further. The status and
     * MirrorTestReferenceID keys it reads match the restParams that postDiagnosis attaches to its
     * call, and a missing key arrives as null.
     */
    private fun handleDiagnosisResult(response: AlrelioResponse<DiagnosisResultData>?, map: HashMap<String, Any?>?) {
        val data = response?.data
        if (data != null) {
            if (data.DiagnosisUUID?.isNotEmpty() == true) {
                view.showInstructions(
                    data.DiagnosisUUID,
                    map?.get("status") as Boolean?,
                    map?.get("MirrorTestReferenceID") as String?
                )
            }
        }
    }

    /**
     * Shown when the storage-url request fails. Try again repeats fetchStorageUrl with the current
     * imageFile, and Cancel ends the flow through showFailure, so the user either retries the same
     * capture or sees the failure result.
     */
    private fun showStorageErrorDialog() {
        AlrelioDialog.with(context)
            .setDescription(context.getString(StringResources.serv_upload_failed))
            .setButtonOneText(context.getString(StringResources.serv_try_again))
            .setButtonTwoText(context.getString(StringResources.serv_cancel))
            .setClickListener(object : AlrelioDialogClick() {
                override fun buttonOneClick(dialogInstance: Dialog) {
                    AlrelioDialog.with(context).dismiss()
                    fetchStorageUrl()
                }

                override fun buttonTwoClick(dialogInstance: Dialog) {
                    AlrelioDialog.with(context).dismiss()
                    showFailure()
                }
            }).show()
    }

    /**
     * Starts the diagnosis process for screen scan.
     * If screen test is not enabled, it creates and saves the image file based on the provided image parameters.
     * If the image file is created successfully, it either fetches the storage URL to upload the image,
     * or uploads the images directly, colored ones when [isColorImage] is set.
     *
     * @param image The bitmap image to be processed.
     * @param coloredBitmapArray The colored bitmap images to be processed.
     * @param isColorImage Boolean value indicating whether to use colored images.
     */
    fun startDiagnosis(image: Bitmap?, coloredBitmapArray: HashMap<String, Bitmap>, isColorImage: Boolean) {
        coloredImages = isColorImage
        // Screen test mode uploads nothing: the progress is shown for two seconds and then
        // replaced by the passed result with an empty reference ID.
        if (view.isScreenTestEnabled) {
            view.showProgress()
            // Emulate progress
            val progressTimer = object : CountDownTimer(2000L, 2000L) {
                override fun onTick(millisUntilFinished: Long) {
                    /*no implementation*/
                }

                override fun onFinish() {
                    view.hideProgress()
                    showResult(
                        "",
                        context.getString(StringResources.serv_mirrortest_passed)
                    )
                }
            }
            progressTimer.start()
        } else {
            // A new name is made for every diagnosis; saveBitmap returns an empty path when the
            // bitmap is null or the store fails.
            imageFileName = generateFileName("White")
            val filePath = saveBitmap(image, imageFileName)
            // imageFile is replaced only on success, so a failed save leaves the previous file in
            // the field; the empty-path check below then stops the flow with a toast before any
            // upload.
            if (filePath.isNotEmpty()) {
                imageFile = File(filePath)
            }
            if (filePath.isNullOrEmpty()) {
                view.showToastMessage(context.getString(StringResources.serv_something_went_wrong), true)
                return
            }
            // Cloud storage takes three steps (storage url, upload to it, url submission). Without
            // it, the capture goes out as multipart parts in a single validated_image request.
            if (ApiConfig.isCloudStorageEnabled()) { // check if cloud services is enable or not, if yes proceed
                fetchStorageUrl()
            } else {
                if (isColorImage) {
                    uploadColoredImages(imageFileName, coloredBitmapArray)
                } else {
                    uploadGrayscaleImage(imageFileName)
                }
            }
        }
    }

    /**
     * Requests the storage url; the image is uploaded to it once the call succeeds.
     */
    fun fetchStorageUrl() {
        // Progress stays shown until the reply is routed by its getStorageUrl tag: onSuccess
        // passes a String url to uploadImageFile, onFailure offers a retry and onError shows a
        // toast.
        view.showProgress()
        NetworkCalls.makeCallWithParams(
            callTag = "getStorageUrl",
            observable = alrelioRepository.postParams(buildImageMap()),
            schedulerProvider = schedulerProvider,
            serviceCallback = this,
            restParams = null
        )
    }

    /**
     * Uploads the image to the storage and then passes the url to the backend.
     */
    @SuppressLint("CheckResult")
    private fun uploadImageFile(url: String?) {
        // Called from onSuccess with the url returned for getStorageUrl; a null or empty url ends
        // here without an upload.
        if (url.isNullOrEmpty()) return
        // With colored images only the white image is uploaded here, as on the grayscale path;
        // the colored bitmaps are not uploaded through the storage url.
        if (coloredImages && imageFileName.isEmpty()) {
            if (imageFileName.isEmpty()) return
            imageFileName.endsWith(".png")
        } else {
            // A null imageFile yields no request body, so nothing is uploaded. The upload runs on
            // the io scheduler and reports on the main thread to StorageUrlObserver; the returned
            // disposable is not kept, which is what the CheckResult suppression covers.
            val requestFile = imageFile?.let { it.asRequestBody("multipart/form-data".toMediaTypeOrNull()) }
            requestFile?.let {
                Logger.info("Image size of imageFile ${imageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")
                alrelioRepository.uploadImage(url, requestFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(saveSessionObserver(url))
            }
        }
    }

    /**
     * A new observer per upload, carrying the same url so onComplete can submit it once the upload
     * is done.
     */
    private fun saveSessionObserver(url: String): DisposableCompletableObserver = StorageUrlObserver(url, this)

    /**
     * Private, yet StorageUrlObserver can call it because a nested Kotlin class may use its outer
     * class's private members. It uses the same tag as the direct uploads, so
     * handleValidationResponse handles the reply either way. Absent detection parameters are sent
     * as "0", and the region strings are fixed text parts.
     */
    private fun submitImageUrl(url: String) {
        if (url.isNotEmpty()) {
            NetworkCalls.makeCallWithParams(
                callTag = "validated_image",
                observable = alrelioRepository.submitVelsaRenByUrl(
                    serviceKey = context.getString(StringResources.serv_x_access_token),
                    timeStamp = ApiConfig.getTimeStamp(),
                    imageUrl = url.toTextBody(),
                    headers = view.headers.toJsonRequestBody(),
                    mirrorROI = "(0.0, 0.0, 375.0, 667.0)".toTextBody(),
                    consumerID = (view.detectionParameters?.consumerID ?: "0").toTextBody(),
                    productID = (view.detectionParameters?.productUniqueId
                        ?: "0").toTextBody(),
                    deviceROI = "(0, 0, 200, 200)".toTextBody(),
                    cameraBox = "(0,0, 0, 0)".toTextBody(),
                    consumerProduct = (view.detectionParameters?.consumerProductID
                        ?: "0").toTextBody(),
                    source = alrelioPref?.restClientAppName.orEmpty().toTextBody()
                ),
                schedulerProvider = schedulerProvider,
                serviceCallback = this,
                restParams = null
            )
        }
    }

    /**
     * Uploads a grayscale image to the server.
     *
     * @param imageName The name of the image file.
     */
    private fun uploadGrayscaleImage(imageName: String?) {
        // Sends the white capture alone in one validated_image request; a missing name stops with
        // a toast before any progress is shown.
        if (imageName.isNullOrEmpty()) {
            view.showToastMessage(context.getString(StringResources.serv_something_went_wrong), true)
            return
        }
        // Names from generateFileName already end in .png and pass unchanged; a bare name such as
        // White1 would be sent as White1.png.
        val imageUrl = if (imageName.endsWith(".png")) imageName else "$imageName.png"
        view.showProgress()
        val imagePart = imageFile?.let { it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull()) }
            ?.let { MultipartBody.Part.createFormData("file", imageUrl, it) }
        Logger.info("Image size of imageFile - ${imageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")
        // Nothing is sent when imageFile is null. The analytics event with colored_images false is
        // published only when a request is about to be made. The model names from the detection
        // parameters go out as one text part each, or as none when absent.
        imagePart?.let {
            val analyticsParams = HashMap<String, Any>()
            analyticsParams["colored_images"] = false
            view.publishResult(AnalyticsEvent.EVENT_SCREEN_CLASSIFY_CALL, analyticsParams)
            NetworkCalls.makeCallWithParams(
                callTag = "validated_image",
                observable = alrelioRepository.submitVelsaRenWithScreens(
                    serviceKey = context.getString(StringResources.serv_x_access_token),
                    timeStamp = ApiConfig.getTimeStamp(),
                    filePart = it,
                    headers = view.headers.toJsonRequestBody(),
                    mirrorROI = "(0.0, 0.0, 375.0, 667.0)".toTextBody(),
                    consumerID = (view.detectionParameters?.consumerID ?: "0").toTextBody(),
                    productID = (view.detectionParameters?.productUniqueId
                        ?: "0").toTextBody(),
                    deviceROI = "(0, 0, 200, 200)".toTextBody(),
                    cameraBox = "(0,0, 0, 0)".toTextBody(),
                    modelName = (view.detectionParameters?.screenDevUtils?.screenDetectionModelName
                        ?: ArrayList()).toRequestBodies(),
                    consumerProduct = (view.detectionParameters?.consumerProductID
                        ?: "0").toTextBody(),
                    source = alrelioPref?.restClientAppName.orEmpty().toTextBody()
                ),
                schedulerProvider = schedulerProvider,
                serviceCallback = this,
                restParams = null
            )
        }
    }

    /**
     * Uploads colored images (red, blue, green) to the server.
     * Falls back to the grayscale upload when one of the colored images is missing.
     *
     * @param imageName The name of the image file.
     * @param images A HashMap containing colored bitmap images.
     */
    private fun uploadColoredImages(imageName: String?, images: HashMap<String, Bitmap>) {
        // Sends the white capture plus red, blue and green captures in one request. The three
        // bitmaps are looked up by the keys Screen_Red, Screen_Blue and Screen_Green. If any is
        // missing, the grayscale upload runs instead, with imageFileName rather than the imageName
        // argument.
        if (imageName.isNullOrEmpty()) {
            view.showToastMessage(context.getString(StringResources.serv_something_went_wrong), true)
            return
        }
        if (images["Screen_Red"] == null || images["Screen_Blue"] == null || images["Screen_Green"] == null) {
            uploadGrayscaleImage(imageFileName)
            return
        }
        view.showProgress()
        val imagePart = imageFile?.let { it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull()) }
            ?.let { MultipartBody.Part.createFormData("file", imageName, it) }
        BitmapFactory.decodeFile(imageFile?.path)
        Logger.info("Image size of imageFile - ${imageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")

        // Each colour gets its own generated name; the timestamps may share the same second, so
        // the Red, Blue and Green prefixes keep the file names apart.
        val fileNameRed = generateFileName("Red")
        val redImagePath = saveBitmap(images["Screen_Red"], fileNameRed)
        redImageFile = if (redImagePath.isNotEmpty()) File(redImagePath) else null
        // The form part name repeats the map key, and the saved file's own name is sent as the
        // part's file name.
        val imagePartRed = redImageFile?.let { it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull()) }
            ?.let { MultipartBody.Part.createFormData("Screen_Red", redImageFile?.name, it) }
        BitmapFactory.decodeFile(redImageFile?.path)
        Logger.info("Image size of imageFileRed - ${redImageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")

        val fileNameBlue = generateFileName("Blue")
        val blueImagePath = saveBitmap(images["Screen_Blue"], fileNameBlue)
        blueImageFile = if (blueImagePath.isNotEmpty()) File(blueImagePath) else null
        val imagePartBlue = blueImageFile?.let { it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull()) }
            ?.let { MultipartBody.Part.createFormData("Screen_Blue", blueImageFile?.name, it) }
        BitmapFactory.decodeFile(blueImageFile?.path)
        Logger.info("Image size of imageFileBlue - ${blueImageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")

        val fileNameGreen = generateFileName("Green")
        val greenImagePath = saveBitmap(images["Screen_Green"], fileNameGreen)
        greenImageFile = if (greenImagePath.isNotEmpty()) File(greenImagePath) else null
        val imagePartGreen = greenImageFile?.let { it.asRequestBody("multipart/form-data/*".toMediaTypeOrNull()) }
            ?.let { MultipartBody.Part.createFormData("Screen_Green", greenImageFile?.name, it) }
        BitmapFactory.decodeFile(greenImageFile?.path)
        Logger.info("Image size of imageFileGreen - ${greenImageFile?.calculateStorageSize()?.convertHumanReadableByteCount()}")

        // The request is made only when all four parts exist; if any save failed, nothing is sent
        // and no analytics event is published.
        if (imagePart != null && imagePartRed != null && imagePartBlue != null && imagePartGreen != null) {
            val analyticsParams = HashMap<String, Any>()
            analyticsParams["colored_images"] = true
            view.publishResult(AnalyticsEvent.EVENT_SCREEN_CLASSIFY_CALL, analyticsParams)
            NetworkCalls.makeCallWithParams(
                callTag = "validated_image",
                observable = alrelioRepository.submitVelsaRen(
                    serviceKey = context.getString(StringResources.serv_x_access_token),
                    timeStamp = ApiConfig.getTimeStamp(),
                    filePart = imagePart,
                    filePartR = imagePartRed,
                    filePartB = imagePartBlue,
                    filePartG = imagePartGreen,
                    headers = view.headers.toJsonRequestBody(),
                    mirrorROI = "(0.0, 0.0, 375.0, 667.0)".toTextBody(),
                    consumerID = (view.detectionParameters?.consumerID ?: "0").toTextBody(),
                    productID = (view.detectionParameters?.productUniqueId ?: "0").toTextBody(),
                    deviceROI = "(0, 0, 200, 200)".toTextBody(),
                    cameraBox = "(0,0, 0, 0)".toTextBody(),
                    consumerProduct = (view.detectionParameters?.consumerProductID ?: "0").toTextBody(),
                    source = alrelioPref?.restClientAppName.orEmpty().toTextBody()
                ),
                schedulerProvider = schedulerProvider,
                serviceCallback = this,
                restParams = null
            )
        }
    }


    /**
     * Generates a filename for a bitmap image.
     *
     * @param name The base name for the filename.
     * @return The generated filename.
     */
    private fun generateFileName(name: String): String {
        // Joins the prefix, the current time as yyyyMMddHHmmss formatted with the English locale,
        // and Math.random().roundToInt(), which is 0 or 1. For "Green" that gives Green, 14
        // digits, one more digit, then .png.
        var storeFileName = "$name${SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date())}${Math.random().roundToInt()}"
        // The built name ends in that random digit, so .png is appended here.
        storeFileName = if (!storeFileName.endsWith(".png")) {
            "$storeFileName.png"
        } else storeFileName
        return storeFileName
    }

    /**
     * Saves a bitmap image to storage.
     *
     * @param bitmap The bitmap image to be saved.
     * @param fileName The name of the file to be saved.
     * @return The path of the saved image or an empty string if saving failed.
     */
    private fun saveBitmap(bitmap: Bitmap?, fileName: String?): String {
        // Stores the bitmap through the preference helper under Diagnostics/CrackD and returns its
        // path. A null bitmap, an empty name or a null preference object all give an empty string.
        var imageFilePath = ""
        if (bitmap != null && !fileName.isNullOrEmpty()) {
            imageFilePath = alrelioPref?.putImage("Diagnostics/CrackD", fileName, bitmap).orEmpty()
        }
        return imageFilePath
    }

    /**
     * Resolves the status code based on cover and fold screen status codes.
     *
     * @param coverStatusCode The status code for the cover screen.
     * @param foldStatusCode The status code for the fold screen.
     * @return The resolved status code.
     */
    private fun resolveStatusCode(coverStatusCode: Int?, foldStatusCode: Int?): Int {
        // Merges the cover and fold codes. Equal non-null codes are returned as they are, for
        // example (404, 404) gives 404. Otherwise 400 wins over 405 and 405 over 404, so (405,
        // 404) gives 405 and (null, 404) gives 404. Any other mix, including (null, null), gives
        // 400.
        return if (coverStatusCode != null && foldStatusCode != null && coverStatusCode == foldStatusCode)
            coverStatusCode else if ((coverStatusCode != null && coverStatusCode == 400) ||
            (foldStatusCode != null && foldStatusCode == 400)
        ) 400 else if ((coverStatusCode != null && coverStatusCode == 405) ||
            (foldStatusCode != null && foldStatusCode == 405)
        ) 405 else if ((coverStatusCode != null && coverStatusCode == 404) ||
            (foldStatusCode != null && foldStatusCode == 404)
        ) 404 else 400
    }

    /**
     * Resolves the status code to be sent based on the type of phone being used (single screen or dual screen).
     *
     * @param coverScreenStatus The status code for the cover screen.
     * @param foldScreenStatus The status code for the fold screen.
     * @return The resolved status code.
     */
    fun resolveScreenStatus(coverScreenStatus: Int?, foldScreenStatus: Int?): Int {
        // Only ALL_SCREEN merges both codes. A cover or fold screen type uses its own code, and a
        // missing code or missing screen type gives 400. postDiagnosis calls this for foldable
        // devices with the stored per-screen results.
        return when (view.detectionParameters?.screenType) {
            ScreenType.ALL_SCREEN -> {
                resolveStatusCode(coverScreenStatus, foldScreenStatus)
            }

            ScreenType.COVER_SCREEN -> coverScreenStatus ?: 400
            ScreenType.FOLD_SCREEN -> foldScreenStatus ?: 400
            null -> 400
        }
    }

    /**
     * Extracts the error message from a service response.
     *
     * @param response The service response.
     * @param context The context used for retrieving resources.
     * @return The extracted error message.
     */
    private fun getErrorMessage(response: AlrelioResponse<*>?, context: Context): String {
        // Prefers the server message and falls back to the generic string when it is null or
        // empty; onError passes null to get the fallback.
        return if (response?.message.isNullOrEmpty())
            context.getString(StringResources.serv_something_went_wrong)
        else response?.message ?: ""
    }

    /**
     * Extension function to convert a string to a text request body.
     */
    private fun String.toTextBody(): RequestBody = this.toRequestBody("text/plain".toMediaTypeOrNull())

    /**
     * Extension function to convert an ArrayList of strings to an ArrayList of text request bodies.
     */
    private fun ArrayList<String>.toRequestBodies(): ArrayList<RequestBody> {
        // Keeps list order, one text part per entry; an empty list gives an empty result.
        val requestBodies = ArrayList<RequestBody>()
        for (item in this) {
            val requestBody = item.toTextBody()
            requestBodies.add(requestBody)
        }
        return requestBodies
    }

    /**
     * Turns the view headers into a JSON object; the JSON is built once for the log line and again
     * for the body, and both are the same text.
     */
    private fun HashMap<String, String>.toJsonRequestBody(): RequestBody {
        Logger.info("JSON Data: ${JSONObject(this as Map<*, *>)}")
        val jsonPayload = JSONObject(this as Map<*, *>).toString()
        return jsonPayload.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Asks for the write settings permission when it is missing and brightness control is not disabled.
     *
     * @param activity The current activity.
     */
    fun checkWriteSettingsPermission(activity: Activity) {
        // A null config also passes the first check, since null is not -1. The prompt therefore
        // appears whenever writing settings is not allowed and the config does not disable
        // brightness control. The dialog uses code 10, and its action opens the settings page
        // through openWriteSettings.
        if (view.config?.screenBrightnessValue != -1 && Settings.System.canWrite(context).not()) {
            view.showDetectionDialog(
                10,
                context.getString(StringResources.serv_permission_required),
                context.getString(StringResources.serv_brightness_permission_needed),
                "",
                context.getString(StringResources.serv_allow),
                400,
                "",
                runnable = {
                    openWriteSettings(activity, view.config)
                }
            )
        }
    }

    /**
     * Shows a success result with a reference ID.
     *
     * @param refId The reference ID to be displayed.
     * @param message The message to be displayed.
     */
    fun showResult(refId: String?, message: String) {
        // Always shows the success form of the confirmation; failed confirmations go through the
        // view directly in handleVelsaRenResponse.
        view.showConfirmation(true, refId, message)
    }

    /**
     * Handles failure responses from the service.
     *
     * @param errorMessage The error message to be displayed.
     */
    fun showFailure(errorMessage: String? = "") {
        // Screen test mode turns any failure into the passed result. Otherwise dialog code 5 is
        // shown, and the default empty message makes that dialog use the generic error text.
        view.hideProgress()
        if (view.isScreenTestEnabled) {
            showResult(
                "",
                context.getString(StringResources.serv_mirrortest_passed),
            )
        } else {
            showErrorDialog(
                isObjectDetectFailed = 5,
                detectedText = "",
                result = errorMessage
            )
        }
    }

    /**
     * Posts the diagnosis result to the server.
     *
     * @param status The diagnosis status (true for pass, false for fail).
     */
    fun postDiagnosis(status: Boolean?) {
        // true gives 1, and false or null give 2.
        var statusResult = if (status == true) 1 else 2
        val coverScreenDiagnosisStatus = changeStatusWrtDiagnosis(alrelioPref?.getInt("coverScreenDiagnosisResult"))
        val foldScreenDiagnosisStatus = changeStatusWrtDiagnosis(alrelioPref?.getInt("foldScreenDiagnosisResult"))
        // On foldable devices the status argument does not set the sent value: the stored cover
        // and fold results are merged by resolveScreenStatus and mapped with
        // changeStatusWrtDiagnosis.
        if (view.deviceCharacteristics?.foldable == true) {
            statusResult = changeStatusWrtDiagnosis(resolveScreenStatus(
                alrelioPref?.getInt("coverScreenDiagnosisResult"),
                alrelioPref?.getInt("foldScreenDiagnosisResult")
            ))
        }
        view.showProgress()
        val params = HashMap<String, Any?>()
        params["ProductUniqueID"] = view.detectionParameters?.productUniqueId
        params["DownloadedDeviceUniqueKey"] = ReadDeviceUtils.getSerialAndDoNotAskPermission(context, alrelioPref)
        if (view.deviceCharacteristics?.foldable == true) {
            // Both the status and Status keys carry the same value. Foldable devices send both
            // stored reference IDs and both per-screen results; other devices send the single
            // stored reference ID.
            params["MirrorTest"] = mapOf(
                "status" to statusResult,
                "Status" to statusResult,
                "MirrorTestReferenceID1" to alrelioPref?.getString("coverScreenMirrorRefId"),
                "MirrorTestReferenceID2" to alrelioPref?.getString("foldScreenMirrorRefId"),
                "coverScreenDiagnosisResult" to coverScreenDiagnosisStatus,
                "foldScreenDiagnosisResult" to foldScreenDiagnosisStatus
            )
        } else {
            params["MirrorTest"] = mapOf(
                "status" to statusResult,
                "Status" to statusResult,
                "MirrorTestReferenceID" to alrelioPref?.getString("MirrorTestReferenceID")
            )
        }
        // The reference IDs are repeated at the top level of the request as well as inside
        // MirrorTest.
        if (view.deviceCharacteristics?.foldable == true) {
            params["MirrorTestReferenceID1"] = alrelioPref?.getString("coverScreenMirrorRefId")
            params["MirrorTestReferenceID2"] = alrelioPref?.getString("foldScreenMirrorRefId")
        } else {
            params["MirrorTestReferenceID"] = alrelioPref?.getString("MirrorTestReferenceID")
        }
        params["status"] = statusResult
        params["overallResult"] = statusResult
        // Creation time in a pattern with milliseconds and zone offset, formatted through
        // DateTimeUtils with the context.
        params["CreatedDate"] = DateTimeUtils.getFormattedDate(
            Calendar.getInstance(),
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context
        )
        params["type"] = "Custom Diagnosis"
        params["diagnosisSource"] = "User Initiated"
        params["userPrompted"] = false
        params["cust_ph_name"] = view.detectionParameters?.customerPhoneNo
        params["cust_ph_no"] = view.detectionParameters?.customerName
        // The restParams carry the single reference ID, or the cover one when it is missing, and
        // the raw status argument; handleDiagnosisResult reads these keys when the reply arrives.
        NetworkCalls.makeCallWithParams(
            callTag = "postDiagnosisResults",
            observable = alrelioRepository.getDiagnosisResult(buildDeviceDetails(params, context, alrelioPref)),
            schedulerProvider = schedulerProvider,
            serviceCallback = this,
            restParams = hashMapOf(
                "MirrorTestReferenceID" to (alrelioPref?.getString("MirrorTestReferenceID")
                    ?: alrelioPref?.getString("coverScreenMirrorRefId")),
                "status" to (status)
            )
        )
    }

    /**
     * Executes text recognition for the given bitmap image.
     *
     * @param text The original text to compare against the recognized text.
     * @param image The bitmap image to perform text recognition on.
     */
    fun runTextRecognition(text: String?, image: Bitmap?) {
        // In screen test mode no recognition runs and the capture is reported complete at once.
        if (view.isScreenTestEnabled) {
            view.onCaptureComplete()
        } else {
            //if isScreenTestEnabled is false this will check text recognition
            val inputImage = image?.flip(-1.0f, 1.0f, image.width / 2f, image.height / 2f)
            // The bitmap is passed to flip with an x scale of -1 and a y scale of 1 around its
            // centre before recognition; a null bitmap skips recognition and shows status 2.
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            if (inputImage != null) {
                val gmlKitImage = InputImage.fromBitmap(inputImage, 0)
                // Rotation 0 is passed, so the bitmap is read in its current orientation. The
                // listeners run later, after process returns: a match leads to captureScreen, a
                // mismatch to status 11, and a recognition failure to showTitle.
                recognizer.process(gmlKitImage).addOnSuccessListener { visionText ->
                    val resultText = visionText.text
                    if (isOcrTextMatch(text, resultText)) {
                        view.captureScreen("4MainScreen")
                    } else {
                        view.showStatus(11)
                    }
                }
                    .addOnFailureListener { _ ->
                        view.showTitle("4MainScreen")
                    }
            } else {
                view.showStatus(2)
            }
        }
    }

    // Methods for handling various dialog responses based on user interactions

    /**
     * Shows the dialog matching the given dialog code.
     *
     * @param isObjectDetectFailed The dialog code.
     * @param detectedText The detected text.
     * @param result The error message to be displayed, if any.
     */
    fun showErrorDialog(isObjectDetectFailed: Int, detectedText: String?, result: String?) {
        // Maps a dialog code to the texts of one detection dialog; codes not listed here, such as
        // 3, 4, 8 or 10, show nothing. Codes 1, 2 and 11 also post a message to the view first.
        // Codes 2 and 5 use the server message in place of the default text when it is non-empty.
        val alertOkText = getStringRes(StringResources.serv_ok)
        when (isObjectDetectFailed) {
            1 -> {
                view.showMessage(getStringRes(StringResources.serv_text_not_matched))
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_text_not_matched),
                    "",
                    alertOkText,
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            2 -> {
                view.showMessage(getStringRes(StringResources.serv_device_not_detected_desc))
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    if (result.isNullOrEmpty())
                        getStringRes(StringResources.serv_device_not_detected) else result,
                    getStringRes(StringResources.serv_device_not_detected_desc),
                    "",
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            5 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    if (result.isNullOrEmpty())
                        getStringRes(StringResources.serv_something_went_wrong) else result,
                    "",
                    alertOkText,
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            6 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_processing_failed),
                    getStringRes(StringResources.serv_processing_failed_desc),
                    "",
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            7 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_text_not_found),
                    getStringRes(StringResources.serv_text_not_found_desc),
                    "",
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            9 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_write_settings_required),
                    "",
                    alertOkText,
                    getStringRes(StringResources.serv_try_again),
                    405,
                    "",
                    null
                )
            }

            11 -> {
                view.showMessage(getStringRes(StringResources.serv_text_recognition_failed_desc))
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_text_recognition_failed),
                    getStringRes(StringResources.serv_text_recognition_failed_desc),
                    "",
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    null
                )
            }

            // Code 12 is the only case with an action: it restarts capture and starts
            // countDownTimer when one is set.
            12 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_retry_detection),
                    getStringRes(StringResources.serv_retry_detection_desc),
                    alertOkText,
                    getStringRes(StringResources.serv_try_again),
                    400,
                    "",
                    runnable = {
                        view.restartCapture()
                        countDownTimer?.start()
                    }
                )
            }

            // Code 13 takes its button texts straight from the context, which gives the same
            // strings getStringRes would.
            13 -> {
                view.showDetectionDialog(
                    isObjectDetectFailed,
                    getStringRes(StringResources.serv_issues_found),
                    "",
                    context.getString(StringResources.serv_yes),
                    context.getString(StringResources.serv_try_again),
                    405,
                    "",
                    null
                )
            }
        }
    }

    /**
     * Shows the reported screen issues, or a failed result when there are none.
     */
    fun handleVelsaRenResponse(alrelioResponse: AlrelioResponse<*>) {
        // Ignores replies whose data is not a VelsaRenResponse. A failed screen test with a null
        // or empty instruction list ends in a failed confirmation with the server message or
        // generic text; otherwise the issues are shown.
        alrelioResponse.data?.let { data ->
            if (data is VelsaRenResponse) {
                if (!data.screeenTestPassed) {
                    if (data.showUserInstructionsList == null || data.showUserInstructionsList!!.isEmpty()) {
                        view.showConfirmation(
                            isSuccess = false,
                            refID = data.mirrorTestReferenceID,
                            errorMessage = getErrorMessage(alrelioResponse, context)
                        )
                        return
                    }
                }
                // From handleValidationResponse this is reached only with a failed screen test, so
                // the list here has already been checked to be non-empty.
                view.showIssues(data.mirrorTestReferenceID, data.showUserInstructionsList!!)
            }
        }
    }

    /**
     * Sets the configured screen brightness, or restores the original one when [autoLight] is false.
     */
    fun adjustScreenBrightness(autoLight: Boolean, config: CrackDConfig?, activity: Activity?) {
        // Works only when the config does not hold -1 (a null config passes) and the app may write
        // system settings. Call it with autoLight true first: that call records
        // originalBrightness, which a later call with autoLight false writes back.
        if (config?.screenBrightnessValue != -1 && Settings.System.canWrite(activity)) {
            val contentResolver = activity?.applicationContext?.contentResolver
            activity?.window?.apply {
                try {
                    // Switches the system to manual brightness mode before the level is written.
                    Settings.System.putInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    )
                    if (autoLight)
                        originalBrightness =
                            Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
                    // With autoLight true the configured value is written; with autoLight false,
                    // or with no configured value, the recorded original is written.
                    val brightness = if (autoLight && config?.screenBrightnessValue != null)
                        config.screenBrightnessValue!! else originalBrightness
                    Settings.System.putInt(
                        contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightness
                    )
                    val layoutParams = attributes
                    // The restored original is divided by 255 to give the window's brightness as a
                    // fraction from 0 to 1.
                    layoutParams?.screenBrightness = if (autoLight && config?.screenBrightnessValue != null)
                        config.screenBrightnessValue!!.toFloat() else originalBrightness / 255f
                    attributes = layoutParams
                } catch (ex: Settings.SettingNotFoundException) {
                    Logger.error("Cannot access system brightness + ${ex.localizedMessage}")
                    config?.screenBrightnessValue = -1
                }
            }
        }
    }

    /**
     * Adds or removes the grid of random digits used for object detection and returns its digits.
     */
    fun drawRandomDigitsOverlay(draw: Boolean, rlCaptureDeviceImage: RelativeLayout): String {
        // Rows and columns default to 13 each, so 13 * 13 = 169 random digits; text size defaults
        // to 110 and the background to black. The view and the digits are built anew on every
        // call, also when removing, so the returned string matches the view only when draw is
        // true.
        val rows = view.config?.noOfRowsForObjectD ?: 13
        val columns = view.config?.noOfColsForObjectD ?: 13
        val randomDigitsView = RandomDigitsView(context)
        val randomDigitsText = getRandomDigitsString(rows * columns)
        val textSize = view.config?.textSizeForObjectD?.toFloat()
            ?: 110.0f
        randomDigitsView.setCharsAndTextSize(randomDigitsText, textSize)
        val shouldObjectDScreenBeBlack = view.config?.shouldObjectDScreenBeBlack ?: true
        randomDigitsView.setBackgroundColor(shouldObjectDScreenBeBlack)
        randomDigitsView.setNumberOfColumns(columns)
        randomDigitsView.setNumberOfRows(rows)
        if (draw) {
            randomDigitsView.layoutParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            rlCaptureDeviceImage.addView(randomDigitsView)
        } else {
            randomDigitsView.invalidate()
            // Removes every child of the layout, not just a digits view added earlier.
            rlCaptureDeviceImage.removeAllViews()
        }
        return randomDigitsText
    }

    /**
     * Shorthand for a string from the presenter's context.
     */
    fun getStringRes(stringId: Int): String = context.getString(stringId)

    /**
     * Runs the base handling first. A getStorageUrl error shows the generic toast, and a
     * validated_image or postDiagnosisResults error ends through showFailure; for other tags only
     * the progress is hidden.
     */
    override fun onError(callTag: String, e: Throwable, map: HashMap<String, Any?>?) {
        super.onError(callTag, e, map)
        view.hideProgress()
        when (callTag) {
            "getStorageUrl" -> view.showToastMessage(getErrorMessage(null, context), true)
            "validated_image", "postDiagnosisResults" -> showFailure()
        }
    }

    /**
     * Also reached from onSuccess for a null reply or a storage-url reply without a String url.
     * getStorageUrl failures offer a retry dialog; the other two tags show the failure with the
     * server message.
     */
    override fun onFailure(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        view.hideProgress()
        when (callTag) {
            "getStorageUrl" -> showStorageErrorDialog()
            "validated_image", "postDiagnosisResults" -> showFailure(response?.message)
        }
    }

    /**
     * After the base handling, the flow ends as a failure, or as a pass in screen test mode.
     */
    override fun onSessionExpired() {
        super.onSessionExpired()
        showFailure()
    }

    /**
     * Routes a reply by its call tag, and a null reply goes to onFailure. Only
     * postDiagnosisResults uses an unchecked cast, to DiagnosisResultData.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(callTag: String, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        if (response == null) {
            onFailure(callTag, response, map)
            return
        }
        when (callTag) {
            "validated_image" -> {
                view.hideProgress()
                handleValidationResponse(response)
            }

            "getStorageUrl" -> {
                // The storage url must come back as a String in a successful reply; progress stays
                // shown through the upload and the url submission that follow.
                if (response.isSuccess && response.data is String) {
                    uploadImageFile(response.data as String)
                } else {
                    onFailure(callTag, response, map)
                }
            }

            "postDiagnosisResults" -> {
                view.hideProgress()
                handleDiagnosisResult(response as AlrelioResponse<DiagnosisResultData>, map)
            }
        }
    }
}
