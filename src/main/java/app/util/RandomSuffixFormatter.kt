/*
 * Clamping keeps the output at six digits: inputs of 1 or more are capped and negative inputs give
 * "_000000".
 */
package app.util

import java.util.Locale

/**
 * Turns a random number in [0, 1) into a short file-name suffix, e.g. 0.4839201 gives "_483920".
 */
object RandomSuffixFormatter {

    @JvmStatic
    fun format(randomNumber: Double): String =
        String.format(Locale.ENGLISH, "_%06d", (randomNumber.coerceIn(0.0, 0.999999) * 1_000_000).toInt())
}
