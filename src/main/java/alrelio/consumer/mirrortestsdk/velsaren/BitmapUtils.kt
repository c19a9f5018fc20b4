/*
 * Turns camera captures and frames into upright bitmaps, cuts them to a detection box or crop
 * rect, and shrinks them for upload, model input and text recognition. A frame goes through
 * convertImageProxyToBitmap, where YUV is repacked to NV21 and passed through JPEG. getCroppedRect
 * then turns the model's DetectionOutputs into a pixel box and a crop, and
 * convertBitmapToByteBuffer packs a picture as model input. The functions share no state; each
 * returns new bitmaps or the input itself and never recycles it. Java sees them as static methods
 * of BitmapUtilsKt.
 */
@file:JvmName("BitmapUtilsKt")

package alrelio.consumer.mirrortestsdk.velsaren

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import app.inference.DetectionOutputs
import com.google.mlkit.vision.common.InputImage
import logging.Logger
import alrelio.base.sdk.common.constants.TfLiteConstants
import alrelio.consumer.mirrortestsdk.data.models.ImageCropRect
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

/*
 * The pictures of the mirror test: from the camera to a bitmap, cut to the device found on it,
 * made small enough to send and to feed the detection model.
 */

/** The picture of a camera capture (JPEG bytes), or null when the bytes are no picture. */
fun getPictureBitmapFromBytes(bytes: ByteArray?): Bitmap? {
    // Empty bytes return null before decoding; for other bytes, decodeByteArray itself yields null
    // when the data is no image.
    if (bytes == null || bytes.isEmpty()) return null
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** The picture at path, decoded at most about maxSize pixels wide or high, or null. */
fun getResizedBitmap(path: String?, maxSize: Int): Bitmap? {
    if (path.isNullOrEmpty() || !File(path).exists()) return null
    // This first pass reads only the width and height into bounds and decodes no pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sampleSize = 1
    // The sample size doubles while the side at double the current reduction still reaches
    // maxSize: for a 4000 pixel side and maxSize 1000 the loop stops at 4, giving 1000 pixels.
    while (max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
        sampleSize *= 2
    }
    // The second pass decodes the pixels at that power-of-two reduction.
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
}

/** The image of a camera frame (JPEG or YUV), turned upright, or null when it can't be read. */
fun convertImageProxyToBitmap(image: ImageProxy): Bitmap? {
    val bitmap = when (image.format) {
        ImageFormat.JPEG -> {
            // A JPEG frame holds the whole compressed picture in its first plane.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            getPictureBitmapFromBytes(bytes)
        }
        ImageFormat.YUV_420_888 -> yuvToBitmap(image)
        else -> null
    } ?: return null
    val rotation = image.imageInfo.rotationDegrees
    // An unrotated frame returns the decoded bitmap itself, without a copy.
    if (rotation == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    // A rotation of 90 or 270 swaps width and height in the new bitmap; filtering smooths the
    // resampled pixels.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** A YUV_420_888 frame as NV21, through JPEG, to a bitmap. */
private fun yuvToBitmap(image: ImageProxy): Bitmap? {
    val planes = image.planes
    // With fewer than three planes the frame lacks a chroma plane, so it is not read.
    if (planes.size < 3) return null
    val width = image.width
    val height = image.height
    // NV21 holds all luma bytes, then one V and U pair per 2 by 2 block: a 640 by 480 frame needs
    // 307200 plus 153600, so 460800 bytes.
    val nv21 = ByteArray(width * height * 3 / 2)
    var position = 0
    val yPlane = planes[0]
    for (row in 0 until height) {
        // Reading through rowStride and pixelStride skips any padding or interleaving in the
        // plane, so nv21 gets tightly packed bytes.
        val rowStart = row * yPlane.rowStride
        for (col in 0 until width) {
            nv21[position++] = yPlane.buffer.get(rowStart + col * yPlane.pixelStride)
        }
    }
    val uPlane = planes[1]
    val vPlane = planes[2]
    for (row in 0 until height / 2) {
        for (col in 0 until width / 2) {
            // V comes before U in each pair, as NV21 requires; chroma has half the rows and half
            // the columns of luma.
            nv21[position++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
            nv21[position++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
        }
    }
    val out = ByteArrayOutputStream()
    // YuvImage can only compress, so the frame goes to JPEG at quality 95 and is decoded again.
    YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 95, out)
    return getPictureBitmapFromBytes(out.toByteArray())
}

/** The bitmap scaled by sx, sy about (px, py); (-1, 1) mirrors it left to right. */
fun Bitmap.flip(sx: Float, sy: Float, px: Float, py: Float): Bitmap {
    // With factors of plus or minus one the result keeps the source's size.
    val matrix = Matrix().apply { postScale(sx, sy, px, py) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * The part of the picture inside rect; its values are fractions of the picture's width and height
 * when none is above 1, else pixels. Without a rect, or with an empty one, the whole picture.
 */
fun getCroppedBitmap(bitmap: Bitmap?, rect: ImageCropRect?): Bitmap? {
    if (bitmap == null || rect == null) return bitmap
    // The values count as fractions only when all four are at most 1. For example, 0.25, 0.1,
    // 0.75, 0.9 on an 800 by 600 picture gives left 200, top 60, width 400 and height 480.
    val fractions = listOf(rect.left, rect.top, rect.right, rect.bottom).all { it <= 1f }
    val scaleX = if (fractions) bitmap.width.toFloat() else 1f
    val scaleY = if (fractions) bitmap.height.toFloat() else 1f
    val left = (rect.left * scaleX).roundToInt()
    val top = (rect.top * scaleY).roundToInt()
    return getCroppedBitmap(bitmap, left, top, (rect.right * scaleX).roundToInt() - left, (rect.bottom * scaleY).roundToInt() - top)
}

/** The part of the picture from (x, y), width by height pixels, kept inside the picture. */
fun getCroppedBitmap(bitmap: Bitmap?, x: Int, y: Int, width: Int, height: Int): Bitmap? {
    if (bitmap == null) return null
    // The start is clamped into the picture and the size cut to what lies right of and below it:
    // on a 100 pixel wide picture, x 90 with width 30 gives 10 columns.
    val left = x.coerceIn(0, bitmap.width - 1)
    val top = y.coerceIn(0, bitmap.height - 1)
    val cropWidth = min(width, bitmap.width - left)
    val cropHeight = min(height, bitmap.height - top)
    // A zero or negative size, as from an empty rect, returns the input bitmap itself instead of a
    // crop.
    if (cropWidth <= 0 || cropHeight <= 0) return bitmap
    return Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight)
}

/**
 * The picture as the detection model takes it: DIM_IMG_SIZE_X square, one byte per colour
 * (red, green, blue) of each pixel, row by row.
 */
fun convertBitmapToByteBuffer(bitmap: Bitmap): ByteBuffer {
    val size = TfLiteConstants.DIM_IMG_SIZE_X
    val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
    // The buffer is direct, in native byte order, and sized as batch times side times side times
    // bytes per pixel.
    val buffer = ByteBuffer.allocateDirect(TfLiteConstants.DIM_BATCH_SIZE * size * size * TfLiteConstants.DIM_PIXEL_SIZE)
    buffer.order(ByteOrder.nativeOrder())
    val pixels = IntArray(size * size)
    // getPixels gives packed ARGB ints; the loop keeps the red, green and blue bytes and drops
    // alpha.
    scaled.getPixels(pixels, 0, size, 0, 0, size, size)
    for (pixel in pixels) {
        buffer.put((pixel shr 16 and 0xFF).toByte())
        buffer.put((pixel shr 8 and 0xFF).toByte())
        buffer.put((pixel and 0xFF).toByte())
    }
    // Rewinding sets the position back to 0, so the reader starts at the first byte and doesn't
    // find the buffer already consumed.
    buffer.rewind()
    return buffer
}

/**
 * The box of the detection at index on the picture, in pixels: the model gives top, left, bottom,
 * right as fractions. Null when there is no such detection.
 */
fun getDetectionBoundingBox(bitmap: Bitmap, index: Int?, outputs: DetectionOutputs, callback: (RectF?) -> Unit) {
    // A null index, or one past the model's detections, gives no location and so a null box.
    val location = index?.let { outputs.getLocations().getOrNull(it) }
    if (location == null || location.size < 4) {
        // The callback runs exactly once, before the function returns, on every path.
        callback(null)
        return
    }
    // For example, location 0.1, 0.2, 0.5, 0.6 on a 1000 by 800 picture gives left 200, top 80,
    // right 600 and bottom 400; values outside 0 to 1 are clamped to the picture's edges.
    val box = RectF(
        (location[1] * bitmap.width).coerceIn(0f, bitmap.width.toFloat()),
        (location[0] * bitmap.height).coerceIn(0f, bitmap.height.toFloat()),
        (location[3] * bitmap.width).coerceIn(0f, bitmap.width.toFloat()),
        (location[2] * bitmap.height).coerceIn(0f, bitmap.height.toFloat())
    )
    // A box that shrinks to zero width or height after clamping counts as no detection.
    callback(if (box.width() > 0 && box.height() > 0) box else null)
}

/** The box of the detection at index and the picture cut to it (the whole picture without a box). */
fun getCroppedRect(bitmap: Bitmap, index: Int?, outputs: DetectionOutputs, callback: (RectF?, Bitmap?) -> Unit) {
    getDetectionBoundingBox(bitmap, index, outputs) { box ->
        if (box == null) {
            callback(null, bitmap)
        } else {
            // The box edges are rounded to whole pixels before cutting, so the crop can differ
            // from the float box by a pixel.
            callback(box, getCroppedBitmap(bitmap, box.left.roundToInt(), box.top.roundToInt(),
                box.width().roundToInt(), box.height().roundToInt()))
        }
    }
}

/**
 * The picture made at most maxSize pixels on its longer side, for a faster text recognition;
 * pictures already small enough, or frames that are no bitmap, come back as they are.
 */
fun getResizedInputImage(inputImage: InputImage?, maxSize: Int): InputImage? {
    val bitmap = inputImage?.bitmapInternal ?: return inputImage
    val longer = max(bitmap.width, bitmap.height)
    if (longer <= maxSize) return inputImage
    // Both sides use the same scale, which keeps the aspect ratio: 4000 by 3000 with maxSize 1000
    // becomes 1000 by 750.
    val scale = maxSize.toFloat() / longer
    val resized = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
    // The new image is created with rotation 0.
    return InputImage.fromBitmap(resized, 0)
}

/** Saves the picture as JPEG in folder (made when missing); the file, or null when it could not be saved. */
fun saveImageToInternalStorage(bitmap: Bitmap?, folder: File, fileName: String?): File? {
    if (bitmap == null || fileName.isNullOrEmpty()) return null
    // If the folder is missing and mkdirs fails, nothing is written and the result is null.
    if (!folder.exists() && !folder.mkdirs()) return null
    val file = File(folder, fileName)
    return try {
        // A file of the same name is overwritten, and use closes the stream even when compress
        // throws.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        file
    } catch (e: IOException) {
        Logger.error("Could not save ${file.absolutePath}: ${e.message}")
        null
    }
}

/** The size of the file in bytes (0 when there is none). */
fun File.calculateStorageSize(): Long = if (exists()) length() else 0L

/** A size in bytes as people read it: "512 B", "1.5 KB", "2.3 MB". */
fun Long.convertHumanReadableByteCount(): String {
    if (this < 1024) return "$this B"
    // The exponent counts whole powers of 1024, capped at 6: 1536 bytes gives exponent 1, so K,
    // and 1536 / 1024 = 1.5, printed as 1.5 KB.
    val exponent = (ln(this.toDouble()) / ln(1024.0)).toInt().coerceAtMost(6)
    // Exponent 1 maps to K at index 0, and so on up to 6 for E.
    val unit = "KMGTPE"[exponent - 1]
    // Locale.ENGLISH keeps a dot as the decimal mark whatever the device language.
    return String.format(Locale.ENGLISH, "%.1f %sB", this / 1024.0.pow(exponent), unit)
}
