/*
 * Starts a frame animation only where memory allows, which it checks through ActivityManager's
 * low-RAM flag. An image without a frame animation returns early, before the system service is
 * looked up.
 */
package alrelio.consumer.mirrortestsdk.velsaren

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

/**
 * Starts the image's frame animation, except on a low-RAM device, where the first frame stays to
 * save memory. An image that is not a frame animation is left as it is.
 */
fun ImageView.startAnimatingIfNotLowRam() {
    // The safe cast also returns early when the drawable is null.
    val animation = drawable as? AnimationDrawable ?: return
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    if (!activityManager.isLowRamDevice) {
        animation.start()
    }
}
