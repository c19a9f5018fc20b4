package interaction

/**
 * Represents a Focus interaction.
 */
class Focus : Interaction
