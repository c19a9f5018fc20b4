package interaction

/**
 * Represents an Unfocus interaction.
 *
 * @param focus the [Focus] interaction that is now being released
 */
class Unfocus(val focus: Focus) : Interaction
