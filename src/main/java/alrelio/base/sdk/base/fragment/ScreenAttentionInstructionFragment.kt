/*
 * Shows a non-cancelable instruction dialog whose layout has an icon and a title, chosen by an
 * integer screen type passed in the arguments. The half-fold type leaves the inflated layout as it
 * is. The back-panel type swaps in its own icon and text and starts a timer that flips the icon
 * between -90 and 0 degrees. The custom Dialog from onCreateDialog still lets the back button
 * close it.
 */
package alrelio.base.sdk.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import databinding.ImageTextLayoutBinding
import kotlin.jvm.internal.Ref
import com.alrelio.kaspersky.welratia.R
import alrelio.base.sdk.util.notDead

/**
 * The fragment displays a simple instruction screen.
 */
class ScreenAttentionInstructionFragment : DialogFragment() {
    /**
     * Get the type of screen being shown currently.
     * @return type of screen being shown
     */
    var screenType = HALF_FOLD_INSTRUCTION_SCREEN
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setCancelable(false)
        return inflater.inflate(R.layout.dialog_image_text_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the type is 1, HALF_FOLD_INSTRUCTION_SCREEN. A missing key gives 0,
        // which also skips the back-panel branch.
        screenType = if (arguments != null) requireArguments().getInt(ARG_SCREEN_TYPE) else 1
        val binding = ImageTextLayoutBinding.inflate(view)
        if (screenType == BACK_PANEL_INSTRUCTION_SCREEN) {
            if (context != null) {
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.back_panel_instructions
                    )
                )
                // This mutable holder lets the anonymous timer keep the flag across ticks.
                val isRotated = Ref.BooleanRef()
                // The timer ticks about once a second for five seconds. The first tick sets -90,
                // the next sets 0, then -90 again, so the icon rocks back and forth. onFinish
                // leaves the last angle as it is.
                object : CountDownTimer(5000, 1000) {
                    override fun onTick(l: Long) {
                        // The rotation is applied only while the activity exists and notDead
                        // returns true for it.
                        if (activity != null && activity?.notDead() == true) {
                            binding.icon.rotation = (if (isRotated.element) 0 else -90).toFloat()
                        }
                        // The flag flips even on ticks that skip the view, so the sequence keeps
                        // its phase.
                        isRotated.element = !isRotated.element
                    }

                    override fun onFinish() {}
                }.start()
            }
            binding.title.setText(getString(R.string.fold_instruction_text))
        }
    }

    override fun getTheme(): Int {
        return R.style.MyDialog
    }

    /**
     * Its onBackPressed calls dismiss itself, so back closes this dialog even though
     * setCancelable(false) is set. The theme comes from getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                dismiss()
            }
        }
    }

    companion object {
        const val ARG_SCREEN_TYPE = "ArgScreenName"
        const val HALF_FOLD_INSTRUCTION_SCREEN = 1
        const val BACK_PANEL_INSTRUCTION_SCREEN = 2
        fun newInstance(screenName: Int): ScreenAttentionInstructionFragment {
            val fragment = ScreenAttentionInstructionFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SCREEN_TYPE, screenName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
