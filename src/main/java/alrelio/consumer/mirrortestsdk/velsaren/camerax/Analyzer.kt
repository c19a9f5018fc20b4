/*
 * Runs CameraX analysis frames through a configurable set of ML Kit and custom detectors and
 * reports each result through one listener callback. analyze passes only YUV frames to
 * checkQRWithFirebase. That method throttles by captureIntervalInSec, converts the frame to a
 * Bitmap via NV21 and JPEG, tracks darkness, and then starts the analyser for each recognised name
 * in listOfAnalyzer on the same ImageProxy. The detectors finish asynchronously, so
 * remainingAnalysis is set to the list size for each frame and every analyser calls close when
 * done; the frame is released after the last one calls it. Each result carries the analyser name,
 * a payload, an optional bitmap, the frame size and an optional confidence.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import android.media.Image
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.label.ImageLabeling
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import app.inference.runDetection
import logging.Logger
import app.resources.StringResources
import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.getResizedInputImage
import java.io.ByteArrayOutputStream
import java.util.ArrayList

/**
 * updateAnalyserList refills the listOfAnalyzer object in place rather than replacing it.
 * instructionListener receives the low-light prompt text, and an empty string when the count drops
 * below zero.
 */
class Analyzer(
    private val context: Context,
    private val alrelioPref: AlrelioPref,
    private val lowLatencyMode: Boolean,
    private var listOfAnalyzer: ArrayList<String>,
    private val instructionListener:((instr:String)->Unit)? ,
    private val captureIntervalInSec: Int,
    val listener: (String, Any?, Bitmap?, Size?, Float?) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * Time in ms of the last analysed frame, with zero meaning no frame yet. The first frame sets
     * it to now, so with a non-zero interval that first frame is dropped and analysis starts one
     * interval later.
     */
    private var lastTest = 0L
    /**
     * Analysers still running on the current frame; close decrements it and releases the frame
     * when it reaches zero.
     */
    private var remainingAnalysis = 0
    /**
     * Net count of dark versus non-dark frames, floored at -5 and reset to 0 after a low-light
     * prompt.
     */
    private  var isDarkImage = 0
    /**
     * While true, every incoming frame is closed at once without analysis.
     */
    var testDone = false
    /**
     * Dimensions of the latest converted bitmap, read later by the asynchronous callbacks when
     * they report.
     */
    var size: Size? = null
    /**
     * Confidence that a label with index 257 must exceed to be counted in analysePhoneLAB.
     */
    var accuracySpecified:Float = 0.61F

    /**
     * Scans for QR codes only and reports the first barcode when it has a raw value, converting
     * the frame to a fresh bitmap. Each outcome of the scan task (success, exception or failure)
     * calls close exactly once.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseBarcode(image: ImageProxy) {
        val mediaImage = image.image
        if (mediaImage != null) {

            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
             val options =
                BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build()
           val scanner = BarcodeScanning.getClient(options)
             scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    try {
                        if (barcodes != null) {
                            if (barcodes.isNotEmpty()) {

                                val barcode = barcodes[0]
                                val rawValue = barcode.rawValue

                                if (rawValue != null) {
                                    Logger.log("TfAnalyserBarcodeAnalyser: $rawValue")
                                    Logger.log("TfAnalyserBarcodeAnalyser: ${barcode.displayValue}")
                                    Logger.log("TfAnalyserBarcodeAnalyser: ${barcode.cornerPoints?.size}")
                                    listener("BarcodeAnalyser", barcode, image.image?.let {
                                        toBitmap(
                                            it
                                        )
                                    }, size,null)
                                }
                            }
                        }
                        close(image)
                    } catch (exx: Exception) {

                        close(image)
                    }
                }
                .addOnFailureListener { e ->
                    close(image)
                    Logger.log("TfAnalyserFirebase ::" + e.stackTrace)
                }
        }

    }

    /**
     * Runs face detection with default options and leaves reporting and the close call to
     * FaceNotifier; only the failure path closes here.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseFace(image: ImageProxy) {
        val mediaImage = image.image

        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            val highAccuracyOpts = FaceDetectorOptions.Builder()
                .build()
            val detector = FaceDetection.getClient(highAccuracyOpts)

            detector.process(inputImage).addOnSuccessListener {
                // FaceNotifier reports faces and calls close(); tryIgnore swallows an exception
                // from it, after close() has run for this frame.
                tryIgnore(FaceNotifier(it, this, image))

            }
                .addOnFailureListener { e ->
                    close(image)
                    Logger.log("TfAnalyserFirebase ::" + e.stackTrace)
                }

        }
    }

    /**
     * Reports HandAnalyser with payload 1 for a label whose index is 425 and whose confidence is
     * above 0.80: 0.85 reports, 0.80 does not. This analyser's share of the frame is closed after
     * all labels are checked.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseHand(image: ImageProxy) {
        val mediaImage = image.image

        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)

            val options = ImageLabelerOptions.DEFAULT_OPTIONS

            val labeler = ImageLabeling.getClient(options)

            labeler.process(inputImage).addOnSuccessListener {
                for (label in it) {
                    Logger.log("TfAnalyser HandAnalyser ${label.text} ${label.confidence}")
                    if(label.index ==425 && label.confidence > 0.80f){
                        Logger.log("TfAnalyser HandAnalyser ${label.confidence}")

                        listener("HandAnalyser", 1, image.image?.let { toBitmap(it) }, size,null)

                    }
                }
                close(image)

            }
                .addOnFailureListener { e ->
                    close(image)
                    Logger.log("TfAnalyserFirebase ::" + e.stackTrace)

                }

        }
    }
/**
 * Hands the already converted bitmap to runDetection. A hit with a box reports the box, the
 * detector's returned bitmap and the frame size; a miss reports an empty RectF with no bitmap or
 * size. The frame share is released only inside this callback, on both branches.
 */
@SuppressLint("UnsafeOptInUsageError")
private fun analysePhone(image: ImageProxy,bitmap: Bitmap)
{
    runDetection(context,alrelioPref,bitmap){ found: Boolean, resultBoundingBox: RectF?, outOfBitmap: Bitmap? ->
        if(found && resultBoundingBox != null ) {
            listener("PhoneAnalyser", resultBoundingBox,outOfBitmap, size,null)
            close(image)
        }
        else{
            listener("PhoneAnalyser", RectF(), null, null,null)
            close(image)
        }
    }
}
    /**
     * Labels below the 0.10 threshold are not returned; of the rest, those with index 257 above
     * accuracySpecified are counted, and the count is reported even when zero. With the default
     * 0.61, one index-257 label at 0.72 reports count 1 and max 0.72, and one at 0.40 reports
     * count 0 and max 0.40.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analysePhoneLAB(image: ImageProxy,bitmap: Bitmap?) {
        val mediaImage = image.image

        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)

            val options = ImageLabelerOptions.Builder()
                .setConfidenceThreshold(0.10f)
                .build()

            val labeler = ImageLabeling.getClient(options)

            labeler.process(inputImage).addOnSuccessListener {
              var number = 0
                for (label in it) {
                    Logger.log("TfAnalyser PhoneAnalyserLABEL ${label.text} ${label.confidence}")
                   if(label.index ==257 && label.confidence > accuracySpecified){
                        Logger.log("accuracySpecified " + accuracySpecified)
                       number++
                        Logger.log("TfAnalyser PhoneAnalyserLABEL ${label.confidence}")
                    }
                }
                // The maximum is taken over every index-257 label, counted or not, and is null
                // when none was returned.
                val listMax = it.filter { it.index == 257}
                val max = listMax
                    .map { it.confidence }
                    .maxOrNull()
                listener("PhoneAnalyserLABEL", number, bitmap, size,max)

                close(image)
            }
                .addOnFailureListener { e ->
                    close(image)
                    Logger.log("TfAnalyserFirebase ::" + e.stackTrace)

                }

        }
    }

    /**
     * Recognises Latin-script text and leaves reporting and closing to TextNotifier; the failure
     * path closes here.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun analyseText(image: ImageProxy) {
        val mediaImage = image.image

        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(
                    mediaImage,
                    image.imageInfo.rotationDegrees
                )
            if (lowLatencyMode) {
                getResizedInputImage(inputImage, 1280)
            }

            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer.process(inputImage)
                .addOnSuccessListener {
                    tryIgnore(TextNotifier(it, this, image))
                }
                .addOnFailureListener { e ->
                    close(image)
                    Logger.log("TfAnalyserFirebase ::" + e.stackTrace)
                }

        }


    }
    /**
     * Starting from 0, six dark frames in a row reach 6, which sends the low-light prompt and
     * resets the count to 0; from the floor of -5, it takes eleven. While the count is negative,
     * each check sends an empty instruction.
     */
    private fun checkForImageQuality(it: Bitmap) {
        if (isDark(it)) isDarkImage++ else if (isDarkImage > -5) isDarkImage-- // If the picture is average, decrease the tendency

        if (isDarkImage > 5) {
            isDarkImage = 0
            instructionListener?.let { it(context.getString(StringResources.lighting_condition_low)) }
        } else if (isDarkImage < 0) instructionListener?.let { it("") }
    }

    /**
     * Every early exit closes the ImageProxy directly, since no analyser holds a share of it yet.
     * With captureIntervalInSec 2 and lastTest 10000 ms, a frame at 11500 is dropped, while one at
     * 12000 is analysed and becomes the new lastTest.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    private fun checkQRWithFirebase(image: ImageProxy) {
        val currentTime = System.currentTimeMillis()

        if (lastTest == 0L) {
            lastTest = currentTime
        }

        if (!testDone) {
            if (image.image != null) {
                if (listOfAnalyzer.isNotEmpty()) {

                    if (captureIntervalInSec != 0 && currentTime < lastTest + (captureIntervalInSec *1000)) {
                        image.close()
                        return
                    }

                    lastTest = System.currentTimeMillis()
                    // Set before any analyser starts, so a detector that finishes early cannot
                    // bring the count to zero and close the frame while others still read it.
                    remainingAnalysis = listOfAnalyzer.size

                    // This bitmap feeds the size, the lighting check and both phone analysers; if
                    // conversion fails, the frame is closed and no analyser runs.
                    val bitmap = image.image?.let { toBitmap(it) }
                        if (bitmap != null) {
                            size = Size(bitmap.width, bitmap.height)
                            checkForImageQuality(bitmap)
                            for (element in listOfAnalyzer) {
                                when (element) {
                                    "FaceAnalyser" -> analyseFace(image)
                                    "TextAnalyser" -> analyseText(image)
                                    "HandAnalyser" -> analyseHand(image)
                                    "BarcodeAnalyser" -> analyseBarcode(image)
                                    "PhoneAnalyser" -> analysePhone(image,bitmap)
                                    "PhoneAnalyserLABEL" -> analysePhoneLAB(image, bitmap)
                                }
                            }
                        }
                        else
                        {image.close()}
                } else
                    image.close()
            } else
                image.close()
        } else
            image.close()
    }
    /**
     * Builds a 256-bin luminance histogram; the weights sum to 1, so pure white gives 255 and
     * every value fits a bin. The image counts as dark when bins 0..15 hold more than 15% of
     * width*height, e.g. more than 46080 pixels of a 640x480 frame.
     */
    private fun isDark(bitmap: Bitmap?): Boolean {
        if (bitmap == null)
            return false
                val histogram = IntArray(256)

                for (i in 0..255) {
                    histogram[i] = 0
                }

                val width = bitmap.width
                val height = bitmap.height
                val rowPixels = IntArray(width)

                for (y in 0 until height - 1) {
                    bitmap.getPixels(rowPixels, 0, width, 0, y, width, 1)
                    for (x in 0 until width) {
                        val pixel = rowPixels[x]

                        val luminance =
                            (0.2126 * Color.red(pixel) +
                                    0.7152 * Color.green(pixel) +
                                    0.0722 * Color.blue(pixel)).toInt()

                        histogram[luminance]++
                    }
                }

                val totalPixels = width * height
                var darkPixels = 0

                for (i in 0..15) {
                    darkPixels += histogram[i]
                }
        Logger.log("TfAnalyserIsDark Image" + darkPixels + (darkPixels > 0.20 * totalPixels))

        return darkPixels > 0.15 * totalPixels
            }
    /**
     * Repacks the YUV planes into an NV21 byte array, encodes it as JPEG at quality 50 and decodes
     * that into a Bitmap; an exception in this step returns null. Every read uses the plane's
     * rowStride and pixelStride, so padding at row ends is skipped.
     */
    internal fun toBitmap(image: Image): Bitmap? {
        val planes = image.planes
        val width = image.width
        val height = image.height

        // Y
        val yBuffer = planes[0].buffer
        val ySize = width * height

        // VU
        val vuBuffer = planes[2].buffer
        // NV21 stores one V,U pair per 2x2 block: for 640x480, that is 2*320*240 = 153600 bytes
        // after 307200 luma bytes.
        val vuSize = 2 * (width / 2) * (height / 2)
        val uBuffer = planes[1].buffer
        // The shifts map each 2x2 block to its source chroma sample. For output chroma row 10, col
        // 20: 4:2:0 reads (10,20), 4:2:2 reads (20,20) and 4:4:4 reads (20,40).
        val xShift = if (image.format == ImageFormat.YUV_444_888) 0 else 1
        val yShift = if (image.format == ImageFormat.YUV_420_888) 1 else 0

        // Create nv21 structure
        val nv21 = ByteArray(ySize + vuSize)

        // Y plane
        for (row in 0 until height) for (col in 0 until width)
            nv21[row * width + col] = yBuffer.get(row * planes[0].rowStride + col * planes[0].pixelStride)
        // VU plane
        var pos = ySize
        for (row in 0 until height / 2) for (col in 0 until width / 2) {
            val vuRow = (row * 2) shr yShift
            val vuCol = (col * 2) shr xShift
            // V comes before U because NV21 interleaves chroma as V then U.
            nv21[pos++] = vuBuffer.get(vuRow * planes[2].rowStride + vuCol * planes[2].pixelStride)
            nv21[pos++] = uBuffer.get(vuRow * planes[1].rowStride + vuCol * planes[1].pixelStride)
        }

        var bitmap: Bitmap? = null
        try {
            val out: ByteArrayOutputStream?
            out = ByteArrayOutputStream()

            val yuv = YuvImage(
                nv21,
                ImageFormat.NV21,
                image.width, image.height, null
            )
            yuv.compressToJpeg(Rect(
                0,
                0,
                yuv.width,
                yuv.height
            ), 50, out)

            val imageBytes: ByteArray = out.toByteArray()
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        } catch (e: Exception) {
            // a frame that cannot be converted yields null
        }
        return bitmap
    }
    /**
     * One-off text recognition outside the remainingAnalysis counter. The complete listener closes
     * the frame directly after success or failure, and a failure passes an empty string to the
     * given listener.
     */
    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    fun analyseTextFromImage(image: ImageProxy, listener: (String?) -> Unit) {
        val mediaImage = image.image
        if (mediaImage != null) {
            val inputImage =
                InputImage.fromMediaImage(mediaImage, image.imageInfo.rotationDegrees)
            if (lowLatencyMode) {
                getResizedInputImage(inputImage, 1280)
            }

            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            recognizer
                .process(inputImage)
                .addOnSuccessListener(TextCallbackListener(listener))
                .addOnFailureListener{
                    listener.invoke("")
                    Logger.log("TfAnalyserFirebase ::" + it.stackTrace)
                }
                .addOnCompleteListener {
                    image.close()
                }
        }
    }

    /**
     * Accepts only YUV frames and runs the configured analysers on them.
     */
    override fun analyze(image: ImageProxy) {
        // toBitmap packs only these three layouts, so any other format is logged and not analysed.
        when (image.format) {
            ImageFormat.YUV_420_888, ImageFormat.YUV_422_888, ImageFormat.YUV_444_888 -> {
            }
            else -> {
                Logger.log("TfAnalyserExpected YUV but got -> ${image.format}")

                return
            }
        }
        checkQRWithFirebase(image)
    }

    /**
     * With three analysers listed, the count starts at 3 and the third call closes the frame; each
     * analyser except analyseTextFromImage calls this once per frame.
     */
    fun close(image: ImageProxy) {
        remainingAnalysis -= 1
        if (remainingAnalysis == 0)
            image.close()
    }

    /**
     * The new set takes effect when the next frame is dispatched, where remainingAnalysis is
     * recomputed from the list size.
     */
    fun updateAnalyserList(listOfAnalyzer: ArrayList<String>) {
        this.listOfAnalyzer.clear()
        this.listOfAnalyzer.addAll(listOfAnalyzer)
    }

    companion object {
        private const val TAG = "TfAnalyser"
    }
}
