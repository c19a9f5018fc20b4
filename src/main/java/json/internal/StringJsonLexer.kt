/*
 * Tokenizes JSON held in one in-memory string, using currentPosition as a cursor in which -1 marks
 * the end state. Methods skip spaces, newlines, carriage returns and tabs before reading, then
 * move the cursor past what they consume. readString takes a plain substring unless a backslash
 * comes before the first closing quote.
 */
package json.internal

internal class StringJsonLexer(private val source: String) : JsonLexer() {
    override fun skipWhitespace(): Int {
        var pos = currentPosition
        // The -1 end marker is returned unchanged.
        if (pos == -1) return pos

        while (pos < source.length) {
            val c = source[pos]
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                pos++
            } else {
                break
            }
        }
        currentPosition = pos
        return pos
    }

    override fun consumeComma(): Boolean {
        val pos = skipWhitespace()
        // Checks the end and the -1 marker before indexing, so trailing whitespace returns false
        // instead of throwing.
        if (pos != source.length && pos != -1 && source[pos] == ',') {
            // skipWhitespace already stored pos in currentPosition, so this steps past the comma.
            currentPosition++
            return true
        }
        return false
    }

    override fun isValueStart(): Boolean {
        var pos = currentPosition
        if (pos == -1) return false
        while (pos < source.length) {
            val c = source[pos]
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                pos++
            } else {
                currentPosition = pos
                return isValidValueStart(c)
            }
        }
        currentPosition = pos
        return false
    }

    override fun readString(): String {
        expect('"')
        val start = currentPosition
        // An escaped quote also matches here, but a backslash then comes before it, so the loop
        // below sends the string to readEscapedString.
        val pos = source.indexOf('"', start)
        if (pos == -1) failOnToken(TC_STRING)

        // Rare case -- string contains escape sequence
        for (i in start until pos) {
            if (source[i] == '\\') {
                // Starts just after the opening quote, with i as the first backslash.
                return readEscapedString(source, currentPosition, i)
            }
        }

        currentPosition = pos + 1
        return source.substring(start, pos)
    }

    override fun nextToken(): Byte {
        while (true) {
            if (currentPosition == -1 || currentPosition >= source.length) return TC_EOF
            // The cursor moves past each classified character, so whitespace is consumed and the
            // returned token's character is left behind the cursor.
            val token = TokenClassifier.classify(source[currentPosition++])
            if (token == TC_WHITESPACE) continue
            return token
        }
    }

    override fun expect(c: Char) {
        if (currentPosition == -1) unexpectedChar(c)
        while (currentPosition < source.length) {
            when (source[currentPosition++]) {
                ' ', '\n', '\r', '\t' -> continue
                c -> return
                else -> unexpectedChar(c)
            }
        }
        unexpectedChar(c)
    }

    override fun getSource(): String = source

    /**
     * Maps an index past the end to -1, the same end marker the other methods check.
     */
    override fun boundedIndex(index: Int): Int = if (index >= source.length) -1 else index
}
