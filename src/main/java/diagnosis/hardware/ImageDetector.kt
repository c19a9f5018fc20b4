/*
 * Runs ML Kit text recognition or face detection on a bitmap and reports through DetectionCallback
 * whether anything was found. Both functions return at once, and the callback fires later from the
 * task listeners. It gets true when text or at least one face is found, and false when nothing is
 * found or the task fails. JvmName makes Java see these functions as static methods of
 * ImageDetector, and a null callback drops the result.
 */
@file:JvmName("ImageDetector")

package diagnosis.hardware

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import logging.Logger
import alrelio.base.sdk.util.tryIgnore

/*
* detect texts in the  image from camera
 */
fun detectText(bitmap: Bitmap, callback: DetectionCallback?) {

    // Rotation 0 treats the bitmap as already upright.
    val inputImage = InputImage.fromBitmap(bitmap, 0)

    TextRecognition
        .getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        .process(inputImage)
        .addOnSuccessListener { visionText ->
            Logger.debug("FirebaseVisionText: ${visionText.text}")
            if (visionText.text.isNotEmpty()) {
                callback?.onResult(true)
            } else {
                callback?.onResult(false)
            }
        }
        .addOnFailureListener {
            callback?.onResult(false)
        }
}

/*
* detect faces from image
 */
fun detectFaces(bitmap: Bitmap, callback: DetectionCallback?) {
    val inputImage = InputImage.fromBitmap(bitmap, 0)
    val options = FaceDetectorOptions.Builder().build()
    FaceDetection
        .getClient(options)
        .process(inputImage)
        .addOnSuccessListener { faces ->
            tryIgnore {
                if (faces.isNotEmpty()) {
                    callback?.onResult(true)
                } else {
                    callback?.onResult(false)
                }
            }
        }
        .addOnFailureListener {
            callback?.onResult(false)
        }
}
