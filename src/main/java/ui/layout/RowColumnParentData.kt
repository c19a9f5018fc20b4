package ui.layout

/**
 * Parent data of a row or column child: its weight, fill flag and [CrossAxisAlignment].
 */
data class RowColumnParentData(
        var weight: Float = 0f,
        var fill: Boolean = true,
        var crossAxisAlignment: CrossAxisAlignment? = null
)
