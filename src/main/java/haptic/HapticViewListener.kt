/*
 * Turns a haptic type code into feedback on one view. The primary code gives a long-press pulse,
 * the secondary code a text-handle pulse, and any other code does nothing.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class HapticViewListener(private val view: View) : HapticListener {
    override fun performHapticFeedback(type: Int) {
        if (HapticFeedbackHelper.isEqual(
                type,
                HapticFeedbackHelper.getPrimaryType()
            )
        ) {
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        } else if (HapticFeedbackHelper.isEqual(
                type,
                HapticFeedbackHelper.getSecondaryType()
            )
        ) {
            // This is reached only after the primary test fails, so if both codes were equal the
            // long-press would win.
            view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
        }
    }
}
