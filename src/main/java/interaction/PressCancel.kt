package interaction

/**
 * Represents the cancellation of a [Press].
 *
 * @param press the [Press] that is cancelled
 */
class PressCancel(val press: Press) : Interaction
