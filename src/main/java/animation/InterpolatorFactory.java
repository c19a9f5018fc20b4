/*
 * Wraps Android's PathInterpolator so callers get a cubic Bézier easing curve from two control
 * points.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {

    public static Interpolator createPathInterpolator(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

}
