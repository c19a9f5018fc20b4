/*
 * A single-method fun interface, so callers may pass a Kotlin lambda as the compressor.
 */
package alrelio.consumer.mirrortestsdk.android

import android.graphics.Bitmap

/**
 * How the app makes the mirror test's pictures smaller before they are sent, when it wants to
 * do so itself (Alrelio.bitmapCompressor).
 */
fun interface BitmapCompressor {
    fun compressBitmap(bitmap: Bitmap): Bitmap?
}
