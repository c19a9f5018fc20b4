/*
 * Lists the detection models with their names, file names, download URLs and cycleLimit, which is
 * the score threshold ObjectDetector compares against. It also builds a TFLite interpreter for a
 * model.
 */
package app.inference

import android.content.Context
import android.text.TextUtils
import org.tensorflow.lite.Interpreter
import alrelio.base.sdk.data.AlrelioPref
import java.io.File

enum class ModelType(
    private val id: Int, val modelName: String, val fileName: String, val url: String,
    val cycleLimit: Int, val version: Int
) {
    PHONE_DETECTION(
        id = 1,
        modelName = "phone_detection",
        fileName = "phone_detection.tflite",
        url =
        "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/phone_detection.tflite?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        cycleLimit = 60,
        version = 1
    ),

    PHONE_SIDE_DETECTION(
        id = 2,
        modelName = "phone_side_detection",
        fileName = "phone_side_detection.tflite",
        url =
        "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/phone_side_detection.tflite?alt=media&token=YOUR_DOWNLOAD_TOKEN",
        cycleLimit = 51,
        version = 1
    );

    /**
     * Prefers a downloaded-model entry whose key equals modelName and whose path is non-empty and
     * passes isFileNonEmpty. Otherwise it uses the path from getModelFilePath, and returns null if
     * that file also fails the check.
     */
    fun createInterpreter(context: Context, alrelioPref: AlrelioPref): Interpreter? {
        for (item in getDownloadedModels(alrelioPref)) {
            val key = item.key
            val value = item.value
            if (key == modelName && !TextUtils.isEmpty(value) && isFileNonEmpty(File(value))) {
                return Interpreter(File(value))
            }
        }
        return if (isFileNonEmpty(File(getModelFilePath(context, this)))) {
            Interpreter(File(getModelFilePath(context, this)))
        } else null
    }
}
