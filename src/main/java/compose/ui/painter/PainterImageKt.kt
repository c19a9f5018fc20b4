/*
 * Draws a Painter or an ImageVector as an icon-like box, scaled to fit and tinted, and exposes it
 * to accessibility as an image when it has a description. VectorImage only turns its vector into a
 * remembered painter and delegates to PainterImage. PainterImage builds the color filter, the
 * semantics and the size before painting. Painters without a usable intrinsic size get a fixed 24
 * dp square.
 */
package compose.ui.painter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Color.Unspecified means no tint, so the painter's own colors are drawn.
    val colorFilter = if(tint == Color.Unspecified)
        null
    else
        ColorFilter.tint(tint)

    // A null description adds no semantics, so neither a description nor the Image role is
    // exposed.
    val contentModifier =  if(contentDescription != null){
        Modifier.semantics {
            this.contentDescription = contentDescription
            this.role = Role.Image
        }
    } else Modifier

    // Sizing is applied before paint so the painter draws into the final bounds; the semantics are
    // chained last.
    Box(
        modifier = modifierForPainter(modifier.toolingGraphicsLayer(), painter)
            .paint(painter = painter, contentScale = ContentScale.Fit, colorFilter = colorFilter)
            .then(contentModifier)
    )
}

@Composable
fun VectorImage(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
){
    PainterImage(
        painter = rememberVectorPainter(imageVector), contentDescription = contentDescription,
        modifier = modifier, tint = tint
    )
}

private val iconModifier = Modifier.size(24.dp)

// Falls back to the default icon size when the painter has no usable intrinsic size
private fun modifierForPainter(modifier: Modifier, painter: Painter)
        = modifier.then(if(painter.intrinsicSize != Size.Unspecified && !painter.intrinsicSize.isInfiniteSize())
    Modifier
else
    iconModifier)

/**
 * Both dimensions must be infinite for the fallback, so a size of (Infinity, 10) counts as usable
 * and keeps the caller's modifier unchanged.
 */
private fun Size.isInfiniteSize() = width.isInfinite() && height.isInfinite()
