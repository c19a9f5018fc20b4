/*
 * Small helpers. One starts a frame animation only when the device is not flagged as low-RAM.
 * Another reads a type's simple name for use as a tag. The others run a block inline, one of them
 * dropping its exceptions.
 */
@file:JvmName("ExtensionsKt")

package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

fun startAnimatingIfNotLowRam(drawable: Drawable?, context: Context) {
    // Only start the animation if the device is not a low-RAM device
    if (drawable is AnimationDrawable) {
        // The system service is looked up only for animation drawables, so other drawables skip
        // this work.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (!activityManager.isLowRamDevice) {
            drawable.start()
        }
    }
}

/**
 * Ignores a null view or a view without a drawable. Otherwise it delegates, using the view's own
 * context.
 */
fun startAnimatingIfNotLowRam(imageView: ImageView?) {
    imageView?.let {
        val drawable: Drawable? = it.drawable
        if (drawable != null) {
            startAnimatingIfNotLowRam(drawable, it.context)
        }
    }
}

/**
 * Reified T is the static type at the call site, so a subclass instance held as its supertype
 * yields the supertype's name.
 */
inline fun <reified T> T.TAG(): String = T::class.java.simpleName

inline fun <T> logExecutionTime(body: () -> T): T {
    return body()
}

/**
 * Returns Unit and drops the body's result. Only Exception is caught, so an Error still
 * propagates.
 */
inline fun <T> tryIgnore(body: () -> T) {
    try {
        body()
    } catch (ignore: Exception) {}
}
