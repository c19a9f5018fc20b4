/*
 * Decodes each 16-bit sample of one recorded buffer and counts sign changes to estimate a tone's
 * pitch. The value is worked out again on every read of frequency.
 */
package app.audiodata

/**
 * One buffer of microphone audio (16-bit little-endian mono PCM at 44100 Hz, as AudioLevelMonitor
 * records it) and the frequency heard in it, from how often the signal crosses zero.
 */
class AudioLevelReading(private val buffer: ByteArray) {

    val frequency: Double
        get() {
            // Integer division drops an odd trailing byte. E.g. 8820 bytes give 4410 samples (0.1
            // s); a 440 Hz tone changes sign 88 times, so 88 / 2.0 * 44100 / 4410 = 440.
            val samples = buffer.size / 2
            if (samples < 2) return 0.0
            var crossings = 0
            var previous = sample(0)
            for (i in 1 until samples) {
                val current = sample(i)
                // Zero counts as positive, so a sample moving between 0 and a negative value
                // counts as a crossing.
                if ((previous >= 0) != (current >= 0)) crossings++
                previous = current
            }
            // Two zero crossings per period.
            return crossings / 2.0 * SAMPLE_RATE / samples
        }

    /**
     * Joins the high byte, shifted 8, with the masked low byte; toShort restores the sign, e.g.
     * bytes 0x00, 0x80 give -32768.
     */
    private fun sample(index: Int): Int =
        ((buffer[2 * index + 1].toInt() shl 8) or (buffer[2 * index].toInt() and 0xFF)).toShort().toInt()

    private companion object {
        const val SAMPLE_RATE = 44100
    }
}
