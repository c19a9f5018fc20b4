package interaction

/**
 * Creates a [MutableInteractionSource] backed by [InteractionSourceImpl].
 */
fun createMutableInteractionSource(): MutableInteractionSource = InteractionSourceImpl()

/**
 * Represents a sink of [Interaction]s, in order to be able to provide or react to [Interaction]
 * changes.
 */
interface MutableInteractionSource : InteractionSource {

    /**
     * Try to emit [interaction] into this [MutableInteractionSource] without suspending.
     *
     * @return true if [interaction] was successfully emitted, false otherwise
     */
    fun tryEmit(interaction: Interaction): Boolean

    /**
     * Emit [interaction] into this [MutableInteractionSource].
     *
     * @param interaction the [Interaction] to emit into this source
     */
    suspend fun emit(interaction: Interaction)
}
