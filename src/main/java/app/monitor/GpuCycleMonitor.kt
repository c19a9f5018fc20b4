/*
 * Supplies the GPU half of CycleSampler: each work unit draws the test image, or a 512×512
 * fallback, into a fresh bitmap through a greyscale filter. It passes 1 to CycleSampler, so a
 * single worker runs whatever coreCount is. The companion's prepare loads the shared image that
 * every instance draws.
 */
package app.monitor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import alrelio.consumer.diagnosissdk.diagnosis.model.CycleOnSecond
import alrelio.consumer.diagnosissdk.diagnosis.model.GPUCycleOnSecond
import java.io.File

/**
 * Renders the downloaded test image over and over through a colour filter and counts the renders
 * finished each second. [prepare] loads the image once it is downloaded; without it the monitor
 * renders a plain bitmap of the same size class.
 */
class GpuCycleMonitor(context: Context, coreCount: Int) : CycleSampler(context, 1) {

    /**
     * setSaturation(0f) removes all colour, so each render is a greyscale copy; the single worker
     * is the only user of this Paint.
     */
    private val filter = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    override fun work() {
        val source = image ?: fallback
        // A new bitmap each unit: for the 512×512 fallback that is 512 × 512 × 4 = 1,048,576
        // bytes, released by recycle() right after the draw.
        val target = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        Canvas(target).drawBitmap(source, 0f, 0f, filter)
        target.recycle()
    }

    /**
     * Unlike the CPU sample, no per-core frequencies are attached.
     */
    override fun sample(cycles: Long, temperature: Int, timeDiff: Int): CycleOnSecond =
        GPUCycleOnSecond(cycle = cycles, temp = temperature, timeDiff = timeDiff)

    companion object {
        /** The name the battery health screen downloads the test image under. */
        private const val IMAGE_FILE_NAME = "image_gpu.jpg"

        // Held in the companion, so all instances share one image; @Volatile lets a worker see an
        // image set by prepare on another thread at its next unit.
        @Volatile
        private var image: Bitmap? = null

        // lazy, so the fallback bitmap is created only when a unit runs without a prepared image.
        private val fallback: Bitmap by lazy { Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888) }

        /**
         * Loads the test image from the app's external files folder, where the download puts it.
         * Throws when the file is missing or is not an image.
         */
        @JvmStatic
        fun prepare(context: Context) {
            val file = File(context.getExternalFilesDir(null), IMAGE_FILE_NAME)
            // decodeFile returns null when the file is missing or cannot be decoded; the exception
            // then leaves any earlier image in place.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                ?: throw IllegalStateException("GPU test image not available: " + file.absolutePath)
            image = bitmap
        }
    }
}
