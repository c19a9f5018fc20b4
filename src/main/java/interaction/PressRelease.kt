package interaction

/**
 * Represents a release of a [Press].
 *
 * @param press the [Press] that is released
 */
class PressRelease(val press: Press) : Interaction
