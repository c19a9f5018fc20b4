/*
 * Routes a user-chosen option id to the camera activity: 0 publishes a user-exit event with an
 * empty map and reports a failed mirror result, 1 asks for a retry, and 2 moves to the next issue.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import app.velsaren.ui.VelsaRenActionListener as OptionClickListener

import java.util.HashMap
import kotlin.jvm.internal.Ref

import app.network.AnalyticsEvent

import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

class ActionListener(
    private val issues: Iterator<ScreenDIssue>,
    private val counter: Ref.IntRef,
    private val activity: VelsaRenCameraXActivity,
    private val text: String
) : OptionClickListener {
    override fun onOptionSelected(optionId: Int) {
        when (optionId) {
            0 -> {
                activity.publishResult(AnalyticsEvent.EVENT_SCREEN_USER_EXIT, HashMap())
                activity.handleMirrorResult(false, text)
            }

            1 -> activity.onUserRetry(text)
            // The shared counter is pre-decremented, so the activity receives the reduced value.
            // Other ids do nothing, and so does 2 once the iterator is exhausted.
            2 -> if (issues.hasNext()) activity.showNextIssueWithCount(text, --counter.element, issues)
        }
    }
}
