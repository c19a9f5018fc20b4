/*
 * Runs a phone-detection model on a bitmap and reports the result through a listener with a found
 * flag, a rectangle and a bitmap. The interpreter is loaded on each call and closed after one run.
 * Its outputs are reduced to a best-score map, and only a score of at least 60 that also passes
 * validation leads to cropping. The null-bitmap, missing-interpreter, low-score and exception
 * paths all call the listener with false and the original bitmap.
 */
package app.inference

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import logging.Logger
import alrelio.base.sdk.data.AlrelioPref
import alrelio.consumer.mirrortestsdk.velsaren.convertBitmapToByteBuffer
import alrelio.consumer.mirrortestsdk.velsaren.getCroppedRect

fun runDetection(
    context: Context,
    alrelioPref: AlrelioPref,
    bmp: Bitmap?,
    modelDetectionListener: (Boolean, RectF?, Bitmap?) -> Unit
) {
    if (bmp != null) {
        Logger.info("running Inference")
        try {

            val tflite = loadInterpreter(alrelioPref, context, "phone_detection")
            val inputArray = arrayOf(convertBitmapToByteBuffer(bmp))
            val outputs = DetectionOutputs()
            //run the model
            if (null != tflite) {
                // use closes the interpreter after this single run, so it cannot be reused by
                // later calls.
                tflite.use { it.runForMultipleInputsOutputs(inputArray, outputs.outputs) }
            } else {
                modelDetectionListener(false, null, bmp)
                return
            }
            //get the max confidence score detection
            val map = buildScoreMap(outputs)

            //check for a valid detection whose max confidence score is above the threshold
            if (null != map) {
                // A missing score counts as 0 and fails the threshold, so 59 falls through to
                // "invalid detection" while 60 goes on to cropping.
                if ((map["confidenceScoreValue"] ?: 0) >= 60 && isDetectionValid(outputs)) {
                    //crop the original bitmap using the rect coordinates
                    getCroppedRect(bmp, map["confidenceScoreIndex"], outputs) { rectF, bitmap ->
                        if (null != rectF) {
                            modelDetectionListener(true, rectF, bitmap)
                        } else {
                            modelDetectionListener(false, null, bitmap)
                        }
                    }
                    // The crop path reports through its own callback, so returning here keeps the
                    // listener from being called a second time below.
                    return
                }
            }
            Logger.info("invalid detection")
            modelDetectionListener(false, null, bmp)
        } catch (exception: Exception) {
            Logger.error(exception.message.orEmpty())
            modelDetectionListener(false, null, bmp)
        }
    } else {
        modelDetectionListener(false, null, bmp)
    }
}
