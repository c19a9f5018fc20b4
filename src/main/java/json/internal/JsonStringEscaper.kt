/*
 * Writes a string as a quoted JSON literal. ESCAPE_TABLE maps each character code below its size
 * to an escape string, or to null for characters copied as they are. appendQuoted copies each run
 * of plain characters in one call and puts the table entry in place of each escaped character.
 */
package json.internal

private val ESCAPE_TABLE: Array<String?> = arrayOfNulls<String>(93).apply {
    for (ci in 0..0x1f) {
        this[ci] = buildString {
            append("\\u")
            append(hexDigit(ci shr 12))
            append(hexDigit(ci shr 8))
            append(hexDigit(ci shr 4))
            append(hexDigit(ci))
        }
    }
    this[0x22] = "\\\""
    this[0x5c] = "\\\\"
    this[0x09] = "\\t"
    this[0x08] = "\\b"
    this[0x0a] = "\\n"
    this[0x0d] = "\\r"
    this[0x0c] = "\\f"
}

private val ESCAPE_FLAGS: ByteArray = ByteArray(93).also { flags ->
    for (ci in 0x00..0x1f) {
        flags[ci] = 1
    }

    flags[0x22] = '"'.code.toByte()
    flags[0x5c] = '\\'.code.toByte()
    flags[0x09] = 't'.code.toByte()
    flags[0x08] = 'b'.code.toByte()
    flags[0x0a] = 'n'.code.toByte()
    flags[0x0d] = 'r'.code.toByte()
    flags[0x0c] = 'f'.code.toByte()
}

internal fun appendQuoted(builder: StringBuilder, value: String) {
    builder.append('"')

    // pos is the start of the run not yet copied. For "a\"b", "a" is flushed at the quote, then \"
    // is added, and pos becomes 2 so the tail "b" is copied after the loop.
    var pos = 0
    value.forEachIndexed { index, c ->
        if (c.code < ESCAPE_TABLE.size) {
            ESCAPE_TABLE[c.code]?.let {
                builder.append(value, pos, index) // Append previous characters
                builder.append(it)

                pos = index + 1
            }
        }
    }

    when {
        // pos is still 0 only when no character was escaped, since an escape at index 0 moves it
        // to 1.
        pos != 0 -> builder.append(value, pos, value.length) // Previous escape characters were found
        else -> builder.append(value) // No escape characters found
    }

    builder.append('"')
}

/**
 * Parses [s] as a boolean, ignoring case.
 * Returns null if it is neither "true" nor "false".
 */
internal inline fun parseBoolean(s: String): Boolean? =
    when {
        s.equals("true", ignoreCase = true) -> true
        s.equals("false", ignoreCase = true) -> false
        else -> null
    }

/**
 * Masks to the low four bits, so each shifted code gives one hex digit, with 10 to 15 written as
 * 'a' to 'f'.
 */
private fun hexDigit(i: Int): Char = (i and 0xf).let { if (it < 10) ('0'.code + it).toChar() else ('a'.code + it - 10).toChar() }
