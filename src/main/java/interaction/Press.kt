package interaction

/**
 * Represents a Press interaction.
 */
class Press(
    val position: Long
) : Interaction
