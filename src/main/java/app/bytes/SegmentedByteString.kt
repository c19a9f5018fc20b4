/*
 * Presents several byte arrays, each read from its own start index, as one ByteString without
 * joining them. The directory maps logical positions to segments: lookups get a segment index from
 * SegmentLookup, then turn the logical position into an index inside that segment's array.
 * Comparisons and buffer writes walk the data segment by segment. Encodings, lowercasing and
 * toByteArray first copy everything into one array with joinSegments, and the hash is cached once
 * computed.
 */
package app.bytes

import app.bytes.internal.DigestUtil
import app.bytes.internal.SegmentLookup
import java.security.NoSuchAlgorithmException
import kotlin.math.min

/**
 * The first segments.size entries of directory are cumulative end positions and the next
 * segments.size entries are start indexes into each array. For example, A read from index 2 for 3
 * bytes and B read from 0 for 3 bytes give the directory [3, 6, 2, 0] and size 6.
 */
internal class SegmentedByteString(
  @Transient val segments: Array<ByteArray>,
  @Transient val directory: IntArray,
) : ByteString(byteArrayOf()) {
  override val size: Int
    get() = directory[segments.size - 1]

  override fun writeRangeTo(buffer: app.bytes.Buffer, pos: Int, byteCount: Int) {
    var pos = pos
    val segmentCount = segments.size
    val endIndex = pos + byteCount

    var s = SegmentLookup.segmentIndex(this, pos)
    while (pos < endIndex) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segmentCount + s]

      // With that directory, writing 4 bytes from position 1 takes A indexes 3..4, then B indexes
      // 0..1.
      val count = min(endIndex, segmentOffset + segmentSize) - pos
      val start = segmentPos + (pos - segmentOffset)
      // Each segment points at this string's own array, flagged shared and not owned, instead of a
      // copy.
      val segment =
        Segment(
          data = segments[s],
          start = start,
          limit = start + count,
          shared = true,
          owner = false,
        )
      // An empty buffer gets a one-segment circular list; otherwise the segment is pushed after
      // head.prev, the tail.
      if (buffer.head == null) {
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        buffer.head!!.prev!!.push(segment)
      }
      pos += count
      s++
    }

    buffer.size += byteCount
  }

  /** Returns a copy as a single-segment byte array. */
  internal fun joinSegments(): ByteArray {
    val result = ByteArray(size)
    val segmentCount = segments.size
    var s = 0
    var pos = 0
    while (s < segmentCount) {
      val segmentOffset = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      // Each copy takes the segment's length, which is its cumulative end minus pos, starting at
      // its start index.
      segments[s].copyInto(
        result,
        pos,
        segmentOffset,
        segmentOffset + nextSegmentOffset - pos,
      )
      pos = nextSegmentOffset
      s++
    }

    return result
  }

  private fun toPlainByteString(): ByteString = ByteString(joinSegments())

  override fun toAsciiLowercase(): ByteString = toPlainByteString().toAsciiLowercase()

  override fun base64(): String = toPlainByteString().base64()

  override fun hex(): String = toPlainByteString().hex()

  @Throws(NoSuchAlgorithmException::class)
  override fun digest(algorithm: String): ByteString = DigestUtil.digest(this, algorithm)

  override fun equals(other: Any?): Boolean =
    when {
      other === this -> true
      // Sizes are compared first, so strings of different lengths fail before any byte is read.
      other is ByteString -> other.size == size && rangeEquals(0, other, 0, size)
      else -> false
    }

  override fun hashCode(): Int {
    var result = cachedHash
    // Zero means the hash is not yet computed, so a string whose hash is zero is hashed again on
    // every call.
    if (result != 0) return result
    var s = 0
    var pos = 1
    val segmentCount = segments.size
    var i = 0
    while (i < segmentCount) {
      var segmentOffset = directory[segmentCount + i]
      val nextSegmentOffset = directory[i]
      val segment = segments[i]
      // s becomes the end index inside this segment, its start plus its length; pos holds the
      // running hash, which starts at 1.
      s = nextSegmentOffset - s + segmentOffset
      while (segmentOffset < s) {
        pos = 31 * pos + segment[segmentOffset]
        segmentOffset++
      }
      i++
      s = nextSegmentOffset
    }
    result = pos
    cachedHash = pos
    return result
  }

  override fun getByte(pos: Int): Byte {
    checkOffsetAndCount((directory[segments.size - 1]).toLong(), pos.toLong(), 1L)
    // In the example, getByte(4) lands in B at index 4 - 3 + 0 = 1.
    val segment = SegmentLookup.segmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteString,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    // A range that does not fit returns false instead of failing.
    if (offset < 0 || offset > size - byteCount) return false
    var offset = offset
    var otherOffset = otherOffset
    val segmentIndex = offset + byteCount
    var i = SegmentLookup.segmentIndex(this, offset)
    while (offset < segmentIndex) {
      val segmentOffset = if (i == 0) 0 else directory[i - 1]
      val segmentSize = directory[i] - segmentOffset
      val segmentPos = directory[segments.size + i]
      val length = min(segmentIndex, segmentOffset + segmentSize) - offset
      val valid =
        other.rangeEqualsBytes(
          otherOffset,
          segments[i],
          segmentPos + (offset - segmentOffset),
          length,
        )
      if (!valid) {
        return false
      }

      otherOffset += length
      offset += length
      i++
    }

    return true
  }

  override fun rangeEqualsBytes(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    if (offset < 0 ||
      offset > size - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }
    var offset = offset
    var otherOffset = otherOffset
    val segmentIndex = offset + byteCount
    var i = SegmentLookup.segmentIndex(this, offset)
    while (offset < segmentIndex) {
      val segmentOffset = if (i == 0) 0 else directory[i - 1]
      val segmentSize = directory[i] - segmentOffset
      val segmentPos = directory[segments.size + i]
      val length = min(segmentIndex, segmentOffset + segmentSize) - offset
      val validSize =
        rangeEquals(segments[i], segmentPos + (offset - segmentOffset), other, otherOffset, length)
      if (!validSize) {
        return false
      }

      otherOffset += length
      offset += length
      i++
    }

    return true
  }

  override fun toByteArray(): ByteArray = joinSegments()

  override fun toString(): String = toPlainByteString().toString()
}
