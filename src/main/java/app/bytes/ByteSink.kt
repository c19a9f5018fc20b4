package app.bytes

import java.io.Closeable
import java.io.Flushable

/**
 * Being Closeable lets a sink be used with use {}, which closes it even when the block throws.
 */
interface ByteSink : Closeable, Flushable {
  /** Removes all bytes from `source` and appends them to this sink. */
  fun write(source: Buffer, byteCount: Long)

  /** Pushes all buffered bytes to their final destination. */
  override fun flush()

  /** Returns the timeout for this sink. */
  fun timeout(): Timeout?

  /**
   * Pushes all buffered bytes to their final destination and releases the resources held by this
   * sink.
   */
  override fun close()
}
