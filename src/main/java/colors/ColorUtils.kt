package colors

import androidx.core.graphics.ColorUtils

/**
 * The relative luminance of this colour, from 0 (black) to 1 (white); above 0.5 dark text and
 * icons read well on it.
 */
fun Int.isLightColor(): Double = ColorUtils.calculateLuminance(this)
