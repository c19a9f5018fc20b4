/*
 * Chooses between two actions on whether a value is null.
 */
package extensions

/**
 * Runs [ifNull] when the receiver is null and [ifNotNull] otherwise.
 */
inline fun <T> T?.ifNullElse(ifNull: () -> Unit, ifNotNull: () -> Unit) {
    if (this == null) ifNull() else ifNotNull()
}
