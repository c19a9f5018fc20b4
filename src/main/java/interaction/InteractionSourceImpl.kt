/*
 * Backs MutableInteractionSource with a shared flow that every active collector receives.
 */
package interaction

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class InteractionSourceImpl : MutableInteractionSource {

    /**
     * With no replay, late collectors miss past interactions; past 16 buffered the oldest are
     * dropped, so tryEmit never fails.
     */
    override val interactions: MutableSharedFlow<Interaction> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun tryEmit(interaction: Interaction) = interactions.tryEmit(interaction)

    override suspend fun emit(interaction: Interaction) = interactions.emit(interaction)
}
