/*
 * Passes the context and id straight to ContextCompat.getDrawable and returns its Drawable, so no
 * instance is ever needed.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables by resource id, for the context's theme.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
