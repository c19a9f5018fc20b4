/*
 * Shows a pass or fail result in a non-cancelable dialog and reports the button choice through
 * FragmentInteractor.onButtonClick. newInstance stores the pass flag in the arguments bundle and
 * sets the interactor and Glide manager directly on fields. onViewCreated reads the flag back,
 * then picks the subtitle, the icon and which buttons appear. Every button reports a boolean and
 * then dismisses.
 */
package app.velsaren.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ThemeResources
import com.bumptech.glide.RequestManager
import alrelio.base.sdk.base.fragment.FragmentInteractor
import app.binding.ScrollToolbarBinding

internal class ResultDialogFragment : DialogFragment() {

    private var glide: RequestManager? = null
    private var interactor: FragmentInteractor? = null
    private var binding: ScrollToolbarBinding? = null

    private fun onPrimaryClick(view: View) {
        // The back and next buttons both report true; only close reports false.
        interactor?.onButtonClick(true)
        dismiss()
    }

    private fun onSecondaryClick(view: View) {
        interactor?.onButtonClick(true)
        dismiss()
    }

    private fun onNegativeClick(view: View) {
        interactor?.onButtonClick(false)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Back presses and outside touches are ignored, so the dialog closes only through its
        // buttons.
        setCancelable(false)
        val layout = LayoutIds.diagnosisResultScreen

        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isPassed = arguments?.getBoolean(ARG_PASSED)
        val binding = ScrollToolbarBinding.bind(view) ?: return
        this.binding = binding
        // A pass picks the success text and icon; false or a missing flag picks the failure ones.
        val resId = if (isPassed == true) {
            StringResources.diagnosisSuccessOption
        } else {
            StringResources.diagnosisFailureOption
        }

        binding.subtitleText.text =
            getString(resId)

        binding.logoImage.setImageResource(
            if (isPassed == true) {
                DrawableResources.successIcon
            } else {
                DrawableResources.failureIcon
            }
        )
        // On a pass only the back button shows. On a failure the close button, the next button and
        // the title show instead.
        binding.backButton.visibility = if (isPassed == true) View.VISIBLE else View.GONE
        binding.closeButton.visibility = if (isPassed == false) View.VISIBLE else View.GONE
        binding.nextButton.visibility = if (isPassed == false) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (isPassed == false) View.VISIBLE else View.GONE

        binding.backButton.setOnClickListener { v -> onPrimaryClick(v) }
        binding.nextButton.setOnClickListener { v -> onSecondaryClick(v) }
        binding.closeButton.setOnClickListener { v -> onNegativeClick(v) }
    }

    override fun getTheme(): Int {
        return ThemeResources.dialogTheme
    }

    companion object {
        private const val ARG_PASSED = "ArgPassed"

        fun newInstance(
            glide: RequestManager,
            isPassed: Boolean,
            callbackListener: FragmentInteractor
        ): ResultDialogFragment {

            val fragment = ResultDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_PASSED, isPassed)
            fragment.arguments = bundle
            fragment.interactor = callbackListener
            fragment.glide = glide
            return fragment
        }
    }
}
