/*
 * Manages the on-disk TensorFlow Lite detection models. It builds their paths in the app's
 * external files directory, queues downloads through DownloadManager when a validated network
 * exists, loads an Interpreter only from a file that exists and is non-empty, and deletes the
 * files. Model state lives in those files and in AlrelioPref, under the "phoneDownloaded" path and
 * the "modelDownloaded" map that saveModelPath rewrites. buildScoreMap reduces detection results
 * to a best score and index, but only after isDetectionValid passes.
 */
package app.inference

import android.annotation.TargetApi
import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.TextUtils
import app.resources.StringResources
import logging.Logger
import org.tensorflow.lite.Interpreter
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.calculateStorageSize
import java.io.File
import java.util.Arrays
import kotlin.math.roundToInt

/**
 * Returns true only for a non-null, existing file whose calculateStorageSize is above zero, so a
 * missing path and a zero-size file are both treated as absent.
 */
fun isFileNonEmpty(file: File?): Boolean {
    file?.let {
        if (file.exists()) {
            if (file.calculateStorageSize() > 0) return true
        }
    }
    return false
}

fun loadInterpreter(
    alrelioPref: AlrelioPref,
    context: Context,
    fireBaseModelType: String
): Interpreter? {
    var tfLite: Interpreter? = null
    // The phone model prefers the path stored under "phoneDownloaded". When that entry is empty,
    // the else branch falls back to the path getModelPath builds, which every other model type
    // also uses.
    if (fireBaseModelType == "phone_detection" && !TextUtils.isEmpty(alrelioPref.getString("phoneDownloaded"))) {
        if (isFileNonEmpty(File(alrelioPref.getString("phoneDownloaded")))) tfLite =
            Interpreter(File(alrelioPref.getString("phoneDownloaded")))
    } else {
        // An Interpreter is built only when the file passes isFileNonEmpty; otherwise tfLite stays
        // null and callers must handle that.
        if (isFileNonEmpty(
                File(
                    getModelPath(
                        context,
                        fireBaseModelType
                    )
                )
            )
        ) (Interpreter(File(getModelPath(context, fireBaseModelType))).also {
            tfLite = it
        })
    }
    return tfLite
}


fun isPhoneModelDownloaded(context: Context): Boolean {
    return File(getModelPath(context, "phone_detection")).exists()
}

/**
 * Any type other than "phone_detection" maps to the finger model file name; this name must match
 * the one getModelPath builds so downloads land where the loader looks.
 */
fun getModelFileName(fireBaseModelType: String): String {
    return if (fireBaseModelType == "phone_detection") {
        "phone_detection.tflite"
    } else "finger_detection.tflite"
}

/**
 * Resolves to the root of the app's external files directory plus the model file name, e.g.
 * <externalFilesDir>/phone_detection.tflite.
 */
fun getModelPath(context: Context, fireBaseModelType: String): String {
    val modelFile: String =
        if (fireBaseModelType == "phone_detection") "phone_detection.tflite" else "finger_detection.tflite"
    val SUFFIX = ".tflite"
    modelFile.endsWith(SUFFIX)
    return context.getExternalFilesDir(null)?.absolutePath + "/" + modelFile
}

fun buildScoreMap(result: DetectionOutputs): HashMap<String, Int>? {
    // Returns null unless count is above zero, so the scan below always has at least one detection
    // to read.
    if (isDetectionValid(result)) {
        val scoreArray = result.scores
        val detections = result.count
        val classScore = Arrays.toString(scoreArray)
        Logger.info("Confidence scores :: Phone detection model: $classScore")
        //find the max confidence score and it's index
        val scoreMap = HashMap<String, Int>()
        // A linear scan over the first count scores keeps the highest, and the strict comparison
        // means ties keep the earlier index. Example: scores 0.30, 0.72, 0.50 with count 3 give
        // maxScore 0.72 at index 1, stored as 72 after scaling by 100 and rounding.
        var maxScore = scoreArray[0]
        var index = 0
        var i = 0
        while (i < detections) {
            if (scoreArray[i] > maxScore) {
                maxScore = scoreArray[i]
                index = i
            }
            i++
        }
        Logger.info("Max confidence score :: Phone detection model: ${(maxScore * 100f).roundToInt()} Index: $index")
        // The score is stored as a rounded percentage, which is the scale runDetection compares to
        // 60.
        scoreMap["confidenceScoreValue"] = (maxScore * 100f).roundToInt()
        scoreMap["confidenceScoreIndex"] = index

        return scoreMap
    }
    return null
}

@TargetApi(23)
fun isNetworkValidated(context: Context): Boolean {
    var isValidated = false
    try {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (null != networkCapabilities) {
            isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    } catch (e: Exception) {
        Logger.error("" + e.localizedMessage)
    }
    return isValidated
}

/**
 * True only for a non-null result whose count is above zero; null is logged and gives false.
 */
fun isDetectionValid(result: DetectionOutputs?): Boolean {
    var isNumberOfDetectionValid = false
    Logger.info("isNumberOfDetectionValid Start")
    result?.let {
        isNumberOfDetectionValid = result.count > 0.0f
        Logger.info("isNumberOfDetectionValid Finish${result.count}$isNumberOfDetectionValid")
    } ?: Logger.info("isNumberOfDetectionValid Finishfalse")
    return isNumberOfDetectionValid
}


/**
 * Same pattern as isDetectionValid, but the bar is model.version, and a count equal to it passes.
 */
fun isDetectionAboveThreshold(result: DetectionOutputs?, model: ModelType): Boolean {
    var isNumberOfDetectionValid = false
    Logger.info("isNumberOfDetectionValid Start")
    result?.let {
        isNumberOfDetectionValid = result.count >= model.version
        Logger.info("isNumberOfDetectionValid Finish${result.count}$isNumberOfDetectionValid")
    } ?: Logger.info("isNumberOfDetectionValid Finishfalse")
    return isNumberOfDetectionValid
}


/**
 * Returns -9 and shows a no-connection toast when the network is not validated. Returns -1 when
 * the model file already exists or no DownloadManager is available, and otherwise the id
 * DownloadManager assigns to the queued request.
 */
fun enqueueDownload(
    url: String,
    context: Context,
    view: BaseView?,
    fireBaseModelType: String
): Long {
    var downloadId: Long = (-1).toLong()
    val externalFilePath = getModelPath(context, fireBaseModelType)
    val localFile = File(externalFilePath)
    val downloadManager: DownloadManager?

    if (!isNetworkValidated(context)) {
        view?.showToastMessage(context.getString(StringResources.noInternetConnection), true)
        return -9
    }
    // An existing file of any size counts as downloaded here, unlike the stricter isFileNonEmpty
    // check used when loading.
    if (localFile.exists()) {
        //model file already exists, nothing to download
    } else {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDescription(context.getString(StringResources.modelDownloadDescription))
        request.setTitle(getModelFileName(fireBaseModelType))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The destination file name comes from getModelFileName, the same name getModelPath
        // checks, so a completed download is found by loadInterpreter's path lookup.
        request.setDestinationInExternalFilesDir(
            context.applicationContext, "",
            getModelFileName(fireBaseModelType)
        )
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        if (null != downloadManager) {
            downloadId = downloadManager.enqueue(request)
        }
    }
    return downloadId
}

/**
 * Deletes the file at getModelFilePath for the given type; nothing happens when it does not exist.
 */
fun deleteModel(context: Context, model: ModelType) {
    val externalFilePath = getModelFilePath(context, model)
    val localFile = File(externalFilePath)
    if (localFile.exists()) {
        localFile.delete()
    }
}

/**
 * Removes both the phone and finger model files built by getModelPath, each only if present.
 */
fun deleteDetectionModels(context: Context) {
    val externalPhoneFilePath = getModelPath(context, "phone_detection")
    val internalPhoneFile = File(externalPhoneFilePath)
    val externalFingerFilePath = getModelPath(context, "finger_detection")
    val internalFingerFile = File(externalFingerFilePath)
    if (internalPhoneFile.exists()) {
        internalPhoneFile.delete()
    }
    if (internalFingerFile.exists()) {
        internalFingerFile.delete()
    }
}

/**
 * Reads the "modelDownloaded" map. A missing entry or any value that is not a HashMap gives a
 * fresh empty map, and the cast to String keys and values is not checked.
 */
fun getDownloadedModels(alrelioPref: AlrelioPref): HashMap<String, String> {
    val models = alrelioPref.getObject("modelDownloaded", HashMap::class.java)
    @Suppress("UNCHECKED_CAST")
    return models as? HashMap<String, String> ?: HashMap()
}

/**
 * Replaces the entry keyed by model.name: the old value is dropped first and a null s leaves it
 * removed, then the whole map is written back under "modelDownloaded".
 */
fun saveModelPath(model: ModelType, alrelioPref: AlrelioPref, s: String?) {
    val models = getDownloadedModels(alrelioPref)
    if (models.keys.contains(model.name)) {
        models.remove(model.name)
    }
    s?.let { models.put(model.name, s) }
    alrelioPref.putObject("modelDownloaded", models)
}

fun isModelFilePresent(context: Context, model: ModelType): Boolean {
    return File(getModelFilePath(context, model)).exists()
}


/**
 * Built like getModelPath but from model.fileName, so it serves model types beyond phone and
 * finger.
 */
fun getModelFilePath(context: Context, model: ModelType): String {
    val modelFileName = model.fileName
    modelFileName.endsWith(".tflite")
    return context.getExternalFilesDir(null)?.absolutePath + "/" + modelFileName
}

/**
 * Mirrors enqueueDownload, taking the URL, title and destination name from the ModelType. It uses
 * the same return codes: -9 without a validated network, -1 when the file exists or no
 * DownloadManager is available, else the download id.
 */
fun enqueueModelDownload(context: Context, view: BaseView?, model: ModelType): Long {
    var downloadId: Long = (-1).toLong()
    val externalFilePath = getModelFilePath(context, model)
    val localFile = File(externalFilePath)
    val downloadManager: DownloadManager?

    if (!isNetworkValidated(context)) {
        view?.showToastMessage(context.getString(StringResources.noInternetConnection), true)
        return -9
    }
    if (localFile.exists()) {
        //model file already exists, nothing to download
    } else {
        val uri = Uri.parse(model.url)
        val request = DownloadManager.Request(uri)
        request.setDescription(context.getString(StringResources.modelDownloadDescription))
        request.setTitle(model.name)
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        request.setDestinationInExternalFilesDir(
            context.applicationContext, "",
            model.fileName
        )
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        if (null != downloadManager) {
            downloadId = downloadManager.enqueue(request)
        }
    }
    return downloadId
}
