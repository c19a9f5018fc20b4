/*
 * Cleans up after an overlay animation the same way whether it ends or is cancelled: the animated
 * view gets full opacity back, the image and card overlays are hidden, and the activity's
 * currentAnimator is cleared.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView

class HideViewsAnimatorListener(
    private val view: View,
    private val imageView: ImageView,
    private val cardView: CardView,
    private val activity: VelsaRenCameraXActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Restore the view's alpha and hide the overlays
        view.alpha = 1f
        // GONE rather than INVISIBLE, so the overlays also stop taking up layout space.
        imageView.visibility = View.GONE
        cardView.visibility = View.GONE
        activity.currentAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        // Restore the view's alpha and hide the overlays
        view.alpha = 1f
        imageView.visibility = View.GONE
        cardView.visibility = View.GONE
        activity.currentAnimator = null
    }

}
