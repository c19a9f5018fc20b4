package alrelio.base.sdk.util

/**
 * Receives text to ingest.
 */
fun interface Ingester {

  /**
   * Ingest the given text.
   *
   * @param text The text to ingest.
   */
  fun ingest(text: String)
}
