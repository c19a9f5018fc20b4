/*
 * Fetches a model by a name chosen from modelType, using the Firebase model downloader, and
 * reports the outcome to an optional listener. For type 1 it also keeps the downloaded file's path
 * in AlrelioPref and clears that path before each request. The listener's first argument says
 * whether the request reached its success or failure callback. The second says whether a usable
 * file was found.
 */
package app.inference

import android.text.TextUtils
import logging.Logger
import com.google.firebase.ml.modeldownloader.CustomModel
import com.google.firebase.ml.modeldownloader.DownloadConditions
import com.google.firebase.ml.modeldownloader.DownloadType
import com.google.firebase.ml.modeldownloader.FirebaseModelDownloader
import alrelio.base.sdk.data.AlrelioPref

/**
 * Responsible for downloading a TFLite model from Firebase using the model downloader
 */
abstract class ModelDownloader(
    protected val modelType: Int,
    protected val listener: ModelDownloadListener?
) {

    private val modelName: String
        get() = when (modelType) {
            1 -> "phone_detection"
            2 -> "finger_detection"
            else -> ""
        }

    fun downloadModel(alrelioPref: AlrelioPref) {
        var isModelDownloaded = false
        try {
            // The phone model's old path is cleared first, so a failed download leaves no stale path
            // behind; the key holds the phone model's path only.
            if (modelType == 1) alrelioPref.remove("phoneDownloaded")
            val conditions = DownloadConditions.Builder().build()
            FirebaseModelDownloader.getInstance()
                .getModel(
                    modelName,
                    DownloadType.LOCAL_MODEL_UPDATE_IN_BACKGROUND,
                    conditions
                )
                .addOnSuccessListener { model: CustomModel ->
                    if (!TextUtils.isEmpty(model.localFilePath) && isFileNonEmpty(model.file)) {
                        if (modelType == 1) alrelioPref.putString("phoneDownloaded", model.localFilePath)
                        Logger.info("Successfully downloaded the model")
                        isModelDownloaded = true
                    }
                    listener?.onDownloadResult(true, isModelDownloaded, modelType)
                }.addOnFailureListener {
                    Logger.info("Failed to download the model")
                    listener?.onDownloadResult(true, isModelDownloaded, modelType)
                }
        } catch (e: Exception) {
            // Reached only when starting the request throws, so the flag is still false here.
            listener?.onDownloadResult(false, isModelDownloaded, modelType)
        }
    }
}
