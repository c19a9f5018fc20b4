package app.util

import bh.j_2
import ii.e_2
import java.io.EOFException

/**
 * Returns true if the buffer probably holds UTF-8 text. Copies at most the first
 * 64 bytes and checks at most 16 code points for control characters that are not
 * whitespace.
 */
fun e_2.isProbablyUtf8(): Boolean {
    return try {
        val buffer = e_2()
        q(buffer, 0, j_2.i(T0(), 64L))
        var i = 0
        // Stops after 16 code points or when the copy is empty; an empty buffer counts as UTF-8.
        while (i < 16 && !buffer.U()) {
            val codePoint = buffer.Q0()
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
