package interaction

import kotlinx.coroutines.flow.Flow

/**
 * Represents a source of [Interaction]s.
 */
interface InteractionSource {
    /**
     * [Flow] of [Interaction]s that this source will emit to.
     */
    val interactions: Flow<Interaction>
}
