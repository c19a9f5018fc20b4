/*
 * Shows a non-cancelable dialog with a title, an icon, a text and one button, chosen from four
 * preset screens by an integer type. newInstance stores the type and a dismiss flag in the
 * arguments bundle. onViewCreated reads them back, maps the type to a Screen of resource ids and
 * fills the views. The button is the only way out: it notifies the optional FragmentInteractor
 * given through setInteractor, then dismisses the dialog if the flag allows.
 */
package alrelio.base.sdk.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import databinding.ScrollLayoutBinding
import com.alrelio.kaspersky.welratia.R

/**
 * Displays confirmation screens like Unfold to Continue or Attention!
 */
class ScreenAttentionConfirmFragment : DialogFragment() {
    // The screen type of the currently shown screen
    var screenType = ATTENTION_SCREEN
        private set
    private var dismissOnClick = true
    private var binding: ScrollLayoutBinding? = null
    /**
     * The interactor is not kept in the arguments, so a recreated fragment has none until
     * setInteractor is called again. It is read only at click time, so it may be set after the
     * view exists.
     */
    private var interactor: FragmentInteractor? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With cancel disabled, back presses and outside touches leave the dialog up, so only the
        // button can close it.
        setCancelable(false)
        return inflater.inflate(R.layout.dialog_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ScrollLayoutBinding.inflate(view)
        // With no arguments the type is 1, which is ATTENTION_SCREEN, and dismissOnClick keeps its
        // default of true. A bundle that lacks the key gives 0, which the when below also shows as
        // the attention screen.
        screenType = if (arguments != null) requireArguments().getInt(ARG_SCREEN_TYPE) else 1
        dismissOnClick =
            if (arguments != null) requireArguments().getBoolean(ARG_DISMISS_ON_CLICK) else dismissOnClick
        if (binding == null) {
            return
        }
        val screen: Screen
        // Types 2 to 4 each have their own screen. Type 1 and any other value fall to else, so an
        // unknown type still shows the attention screen.
        screen = when (screenType) {
            INSTRUCTION_SCREEN -> Screen(
                R.string.instructions,
                R.drawable.unfold_instructions,
                R.string.instruction_screen_text,
                R.string.back_panel_confirmation_message
            )
            UNFOLD_NOW_SCREEN -> Screen(
                R.string.instructions,
                R.drawable.fold_instructions,
                R.string.fold_confirm_screen_text,
                R.string.btn_confirm
            )
            FOLD_NOW_SCREEN -> Screen(
                R.string.instructions,
                R.drawable.fold_instructions,
                R.string.unfold_confirm_screen_text,
                R.string.btn_confirm
            )
            else -> Screen(
                R.string.attention,
                R.drawable.ic_warning_attention_icon,
                R.string.very_light_off_screen_attention_text,
                R.string.btn_ok
            )
        }
        binding?.subtitle?.setText(getString(screen.title))
        binding?.title?.setText(getString(screen.instructions))
        binding?.button?.setText(getString(screen.buttonText))
        binding?.icon?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                screen.image
            )
        )
        binding?.button?.setOnClickListener {
            if (interactor != null) {
                // The fragment always reports true here; no other value is ever passed.
                interactor!!.onButtonClick(true)
            }
            // After newInstance(type, false), the dialog stays open once the interactor has run,
            // and the caller must dismiss it.
            if (dismissOnClick) {
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.MyDialog
    }

    fun setInteractor(interactor: FragmentInteractor?) {
        this.interactor = interactor
    }

    /**
     * Data structure to define a screen.
     */
    data class Screen(
        var title: Int,
        var image: Int,
        var instructions: Int,
        var buttonText: Int
    )

    companion object {
        // Constants for screen types
        const val ATTENTION_SCREEN = 1
        const val INSTRUCTION_SCREEN = 2
        const val UNFOLD_NOW_SCREEN = 3
        const val FOLD_NOW_SCREEN = 4
        const val ARG_SCREEN_TYPE = "ArgScreenType"
        const val ARG_DISMISS_ON_CLICK = "ArgDismissOnClick"
        /**
         * Use this instead of the constructor, so the type and the flag live in the arguments and
         * are read again in onViewCreated after recreation. For example,
         * newInstance(FOLD_NOW_SCREEN, false) shows the fold screen and keeps it open on click.
         */
        fun newInstance(screenType: Int, dismissOnClick: Boolean): ScreenAttentionConfirmFragment {
            val fragment = ScreenAttentionConfirmFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SCREEN_TYPE, screenType)
            bundle.putBoolean(ARG_DISMISS_ON_CLICK, dismissOnClick)
            fragment.arguments = bundle
            return fragment
        }
    }
}
