package interaction

/**
 * Marker interaction that [DragStart] and [DragEnd] refer to.
 */
class DragMarker : Interaction
