/*
 * Finishes a text fade-in: the view becomes visible only in onAnimationEnd, and both end and
 * cancel clear the activity's currentAnimator so it no longer refers to this run.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class FadeInAnimatorListener(
    private val view: TextView,
    private val activity: VelsaRenCameraXActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
        activity.currentAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        activity.currentAnimator = null
    }
}
