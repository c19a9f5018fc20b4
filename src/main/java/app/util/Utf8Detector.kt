package app.util

import okio.Buffer
import java.io.EOFException

/**
 * Returns true if the buffer probably holds UTF-8 text. Copies at most the first
 * 64 bytes and checks at most 16 code points for control characters that are not
 * whitespace.
 */
fun Buffer.isProbablyUtf8(): Boolean {
    return try {
        val buffer = Buffer()
        copyTo(buffer, 0, size.coerceAtMost(64L))
        var i = 0
        // Stops after 16 code points or when the copy is empty; an empty buffer counts as UTF-8.
        while (i < 16 && !buffer.exhausted()) {
            val codePoint = buffer.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
            i++
        }
        true
    } catch (e: EOFException) {
        false
    }
}
