/*
 * Finds the text segment boundary before or after an offset, using one segment iterator over the
 * whole text. The kind of boundary it looks for depends on the segment at that offset. When no
 * boundary exists, each method returns the offset unchanged.
 */
package text.segment

import java.util.Locale

class TextBoundaryFinder(locale: Locale, text: CharSequence) {
    private val segmentIterator: TextSegmentIterator

    init {
        segmentIterator = TextSegmentIterator(
            text, 0,
            text.length, locale
        )
    }

    fun previousBoundary(curOffset: Int): Int {
        val which = segmentIterator.segmentAtPrevious(curOffset)
        val boundary: Int
        // Inside a trailing segment it seeks the previous leading boundary. Otherwise it seeks the
        // previous trailing one.
        if (segmentIterator.isTrailing(which)) {
            boundary = segmentIterator.previousLeadingBoundary(curOffset)
        } else {
            boundary = segmentIterator.previousTrailingBoundary(curOffset)
        }
        // -1 means no boundary was found
        return if (boundary != -1) boundary else curOffset
    }

    fun nextBoundary(curOffset: Int): Int {
        val which = segmentIterator.segmentAt(curOffset)
        val boundary: Int
        // This mirrors previousBoundary: from a leading segment it seeks the next trailing
        // boundary.
        if (segmentIterator.isLeading(which)) {
            boundary = segmentIterator.nextTrailingBoundary(curOffset)
        } else {
            boundary = segmentIterator.nextLeadingBoundary(curOffset)
        }
        return if (boundary != -1) boundary else curOffset
    }
}
