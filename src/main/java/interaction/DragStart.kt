package interaction

/**
 * Interaction that refers back to the [DragMarker] it belongs to.
 *
 * @param start the [DragMarker] this interaction refers to
 */
class DragStart(val start: DragMarker) : Interaction
