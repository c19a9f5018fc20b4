/*
 * Shows one ScreenDIssue in a dialog, with its header, image and instruction list, and reports the
 * pressed button to VelsaRenActionListener as an integer code. Create it with newInstance. Only
 * the next-available flag is stored in the arguments bundle. The Glide manager, the issue and the
 * listener are set directly on fields, so they exist only on the instance newInstance built.
 * onCreateView inflates the layout and makes the dialog non-cancelable. onViewCreated then fills
 * the views and wires both buttons, and each button reports a code before dismissing.
 */
package app.velsaren.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ThemeResources
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue
import app.binding.TitleTextBinding as ServErrorItemBinding
import app.binding.ToolbarContentBinding
import quadarex.HtmlTextViewHolder as InstructionHolder

/**
 * Shows one ScreenDIssue and reports the button choice through VelsaRenActionListener.
 */
internal class IssueDetailDialogFragment : DialogFragment() {

    private var binding: ToolbarContentBinding? = null
    private var glide: RequestManager? = null
    private var screenDIssue: ScreenDIssue? = null
    private var listener: VelsaRenActionListener? = null

    // 2 = next, 1 = done
    private fun onConfirmClick(isNextAvailable: Boolean?, view: View) {
        // A null flag counts as false, so without arguments the code sent is 1 (done), never 2.
        listener?.onOptionSelected(if (isNextAvailable == true) 2 else 1)
        dismiss()
    }

    // 0 = cancel
    private fun onCancelClick(view: View) {
        listener?.onOptionSelected(0)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Back presses and outside touches no longer close the dialog, so it ends only through the
        // two buttons.
        setCancelable(false)
        val layout = LayoutIds.diagnosisDetectionIssues
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Bundle.getBoolean returns false when the key is absent, and a missing bundle gives null;
        // both lead to the done path.
        val isNextAvailable = arguments?.getBoolean(ARG_IS_NEXT_AVAIALBLE)
        val binding = ToolbarContentBinding.bind(view) ?: return
        this.binding = binding

        // When next is not available, the primary button keeps the label from the layout.
        if (isNextAvailable == true) {
            val text = getString(StringResources.failureNextButton)
            binding.primaryButton.text = text
        }

        // TextUtils.isEmpty treats null as empty, so a missing issue or header leaves the layout's
        // title text.
        if (!TextUtils.isEmpty(screenDIssue?.issueHeader)) {
            binding.titleText.text = screenDIssue?.issueHeader
        }


        if (!TextUtils.isEmpty(screenDIssue?.imageUrl)) {
            // applyDefaultRequestOptions changes the defaults of the shared RequestManager, so
            // later loads through the same manager also get fitCenter and these images. If glide
            // is null, the safe calls skip the whole load and the image view stays as inflated.
            glide?.applyDefaultRequestOptions(
                RequestOptions().fitCenter()
                    .placeholder(DrawableResources.placeholderImage)
                    .error(DrawableResources.fallbackImage)
            )?.load(screenDIssue?.imageUrl)?.into(binding.imageView)
        } else {
            binding.imageView.setImageResource(DrawableResources.fallbackImage)
        }

        // The adapter is set only when the list exists; an empty list yields an adapter with no
        // rows.
        if (screenDIssue?.instructionsList != null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            val poultryAdapter = SimpleGenericAdapterBuilder<String, ServErrorItemBinding>(
                context,
                String::class.java,
                InstructionHolder.layoutId
            ) { rowBinding -> InstructionHolder(rowBinding as ServErrorItemBinding) }
                .setItems(screenDIssue?.instructionsList)
                .setClickable(false)
                .buildRecyclerViewAdapter()
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.adapter = poultryAdapter
        }

        // The flag read above is captured here, so the code sent later matches what the label
        // showed.
        binding.primaryButton.setOnClickListener { v -> onConfirmClick(isNextAvailable, v) }
        binding.secondaryButton.setOnClickListener { v -> onCancelClick(v) }

    }

    override fun getTheme(): Int {
        return ThemeResources.dialogTheme
    }

    companion object {

        private const val ARG_IS_NEXT_AVAIALBLE = "ArgIsNextAvailable"

        fun newInstance(
            glide: RequestManager,
            screenDIssue: ScreenDIssue,
            isNextAvailable: Boolean,
            callbackListener: VelsaRenActionListener
        ): IssueDetailDialogFragment {

            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_NEXT_AVAIALBLE, isNextAvailable)

            val fragment = IssueDetailDialogFragment()
            fragment.arguments = bundle
            fragment.glide = glide
            fragment.screenDIssue = screenDIssue
            fragment.listener = callbackListener

            return fragment
        }
    }
}
