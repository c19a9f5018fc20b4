/*
 * Shows a grid of QuadaRexResult cards and lets the user either confirm them or capture again.
 * newInstance packs the results, parameters, image map and reference ID into the arguments Bundle.
 * onViewCreated reads them back under the same keys, derives allImagesAccepted and only then calls
 * initView, which builds the adapter and picks the subtitle and buttons from that flag. A card
 * click opens ViewImageActivity for that result, and each analytics event goes through trackEvent,
 * which adds form-factor and manual-override values taken from the parameters and the hosting
 * QuadaRexDetectionActivity's config.
 */
package quadarex.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CardImageBinding
import app.binding.DeviceListBinding
import app.di2.DaggerDependencyInjectorComponent
import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import app.resources.AnimResources
import app.resources.LayoutIds
import app.resources.StringResources
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import alrelio.base.sdk.base.activity.BaseViewModule
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.BaseFragment
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.isOnTablet
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DocumentDetails
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.QuadaRexDetectionActivity
import alrelio.consumer.mirrortestsdk.velsaren.quadarex.ViewImageActivity
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult

class QuadaRexFragment : BaseFragment<BaseActivityComponent?, DependencyInjectorComponent?, DeviceListBinding?>(), BaseView {
    @Inject
    lateinit var glideRequestManager: RequestManager

    @Inject
    lateinit var readDeviceUtils: ReadDeviceUtils
    /**
     * Starts as an empty list but is replaced in onViewCreated by the argument list, which is null
     * when the arguments or the key are missing.
     */
    private var quadaRexResults: java.util.ArrayList<QuadaRexResult>? =
        java.util.ArrayList<QuadaRexResult>()
    private var velsaRenParameters: VelsaRenParameters? = null
    private var documentDetailsMap: HashMap<String, DocumentDetails>? = null
    private var referenceId: String? = null
    /**
     * Set once in onViewCreated before initView; it drives the subtitle, the button layout and the
     * image_capture_successful value of every event.
     */
    private var allImagesAccepted: Boolean = false
    private var adapter: SimpleGenericRecyclerViewAdapter<QuadaRexResult, CardImageBinding>? =
        null

    /**
     * The fragment is its own BaseView, so showProgress, hideProgress and showToastMessage below
     * are the view callbacks it provides.
     */
    override fun getBaseView(): BaseView {
        return this
    }

    override fun initView() {
        // Hide the toolbar
        binding!!.toolbarInclude.llToolbar.hide()

        // Show the title
        binding!!.toolbarInclude.tvTitle.show()
        binding!!.toolbarInclude.tvTitle.text = getString(StringResources.q0)
        binding!!.toolbarInclude.backButton.setOnClickListener(View.OnClickListener { view: View? ->
            onBackClicked(
                view
            )
        })

        // Initialise device list
        binding!!.deviceList.setHasFixedSize(true)
        // Two columns on phones and four on tablets, taken from spanCount.
        binding!!.deviceList.layoutManager = GridLayoutManager(context, spanCount)

        // Built after onViewCreated has replaced quadaRexResults, so the grid shows the argument
        // list; each row binding is turned into a holder by createViewHolder.
        adapter = SimpleGenericAdapterBuilder(
            context, QuadaRexResult::class.java,
            QuadaRexViewHolder.getLayoutId(), { binding -> createViewHolder(binding) }
        )
            .setItems(quadaRexResults)
            .setClickable(true)
            .setOnItemClicked { itemType, data -> onItemClicked(itemType, data) }
            .buildRecyclerViewAdapter()
        binding!!.deviceList.adapter = adapter
        // subtitleText is nullable here, so when the binding has none both subtitle updates are
        // skipped.
        binding!!.subtitleText?.setText(getString(if (allImagesAccepted) StringResources.f else StringResources.D))
        setupButtons(allImagesAccepted)

        // Check for manual override and update subtitle
        val quadaRexActivity =
            activity as? QuadaRexDetectionActivity
        val quadaRexConfig: QuadaRexConfig? =
            if (quadaRexActivity != null) (quadaRexActivity.getQuadaRexConfig()) else null
        val manualOverride: Boolean =
            quadaRexConfig != null && quadaRexConfig.manualOverride == true
        // Runs after the accepted or rejected text is set, so the manual-override text replaces it
        // whatever allImagesAccepted is; with no QuadaRexDetectionActivity host, no config or a
        // null flag, override counts as false.
        if (manualOverride) {
            binding!!.subtitleText?.setText(getString(StringResources.g))
        }

        // Track TDD_REVIEW event
        trackEvent(
            AnalyticsEvent.EVENT_TDD_REVIEW,
            HashMap<String, Any?>().apply {
                put("image_capture_successful", allImagesAccepted)
            })
    }

    //  When the images were accepted, the first button completes the detection
    //  (TDD_COMPLETED) and the second one retries (TDD_REPEATED).
    //  Otherwise only the first button is shown and it retries.
    //  Retrying recreates the activity.
    private fun setupButtons(imageCaptured: Boolean) {
        // Both listeners capture imageCaptured, so every event they log reports the same flag that
        // chose this button layout.
        val btnLooksGoodClickListener = {
            trackEvent(
                AnalyticsEvent.EVENT_TDD_COMPLETED,
                HashMap<String, Any?>().apply {
                    put("image_capture_successful", imageCaptured)
                }
            )
            // The images look right: the result is posted (addDeviceDiagnosis) under this reference.
            (activity as? QuadaRexDetectionActivity)?.presenter?.postDiagnosisResults(
                referenceId
            )
        }

        val btnRetryClickListener = {
            trackEvent(
                AnalyticsEvent.EVENT_TDD_REPEATED,
                HashMap<String, Any?>().apply {
                    put("image_capture_successful", imageCaptured)
                })

            activity?.recreate()
        }

        val firstButton = binding!!.firstButton
        // The first button is always shown; only its text and action depend on imageCaptured.
        firstButton.show()
        if (imageCaptured) {
            firstButton.text = getString(StringResources.A0)
            firstButton.setOnClickListener { view: View? ->
                btnLooksGoodClickListener()
            }

            val secondButton = binding!!.secondButton
            secondButton.show()
            secondButton.text = getString(StringResources.n0)
            secondButton.setOnClickListener { view: View? -> btnRetryClickListener() }
        } else {
            firstButton.text = getString(StringResources.o0)
            firstButton.setOnClickListener { view: View? -> btnRetryClickListener() }

            val secondButton = binding!!.secondButton
            // In the rejected case retry sits on the first button, so the second one is hidden to
            // leave a single choice.
            secondButton.hide()
        }
    }

    /** Used for handling back button clicks.  */
    private fun onBackClicked(view: View?) {
        activity?.onBackPressed()
    }

    private fun createViewHolder(binding: ViewDataBinding): QuadaRexViewHolder<CardImageBinding> {
        // The cast relies on the adapter inflating QuadaRexViewHolder's layout, whose binding is
        // CardImageBinding; any other binding would throw ClassCastException.
        return QuadaRexViewHolder(binding as CardImageBinding, context, glide)
    }

    /**
     * itemType is ignored; only QuadaRexResult items open the image viewer, anything else is
     * dropped.
     */
    private fun onItemClicked(itemType: Int, data: Any?) {
        if (data is QuadaRexResult) {
            activity?.startActivity(
                ViewImageActivity.Companion.createIntent(
                    context,
                    data, velsaRenParameters
                )
            )
            // Called right after startActivity so the viewer opens with the given enter animation
            // and no exit animation.
            overridePendingTransition(AnimResources.e, 0)
        }
    }

    //  Track events based on created fragment data
    private fun trackEvent(event: AnalyticsEvent, params: HashMap<String, Any?>) {
        // params is changed in place: callers pass a fresh map holding image_capture_successful,
        // and device_form_factor is added only when the parameters carry a form factor.
        val deviceFormFactor = velsaRenParameters?.deviceFormFactor
        if (deviceFormFactor != null) {
            params["device_form_factor"] = deviceFormFactor.type
        }

        val quadaRexActivity =
            activity as? QuadaRexDetectionActivity
        val quadaRexConfig: QuadaRexConfig? =
            if (quadaRexActivity != null) (quadaRexActivity.getQuadaRexConfig()) else null
        // Unlike initView, a missing activity or config leaves tdd_manual_override out instead of
        // treating it as false, while a false value is still logged.
        val manualOverride: Boolean? =
            if (quadaRexConfig != null) (quadaRexConfig.manualOverride) else null
        if (manualOverride != null) {
            params["tdd_manual_override"] = manualOverride
        }

        AnalyticsLogger.logEvent(
            readDeviceUtils,
            alrelioPref,
            event,
            params,
            velsaRenParameters
        )
    }

    override fun getFragmentLayoutId(): Int {
        return LayoutIds.activity_two_device_result
    }

    override fun initialiseDependencyInjector(
        activityComponent: BaseActivityComponent?,
        viewModule: BaseViewModule?
    ): DependencyInjectorComponent? {
        // A new component is built from the activity component and view module;
        // callDependencyInjector then injects the fields, so glideRequestManager and
        // readDeviceUtils are set only when this returns non-null.
        return DaggerDependencyInjectorComponent.builder()
            .setBaseActivityComponent(activityComponent)
            .setBaseViewModule(viewModule)
            .build()
    }

    override fun callDependencyInjector(component: DependencyInjectorComponent?) {
        if (component != null) {
            component.injectDependencies(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys must match those written in newInstance; a missing Bundle or key yields null here
        // rather than an exception.
        quadaRexResults =
            arguments?.getParcelableArrayList<QuadaRexResult>("quadaRexResultData")
        velsaRenParameters = arguments?.getParcelable<VelsaRenParameters>(
            "crackedDetectionParameters"
        )
        // as? yields null instead of throwing when the stored value is not a HashMap; the key and
        // value types are unchecked.
        documentDetailsMap =
            arguments?.getSerializable("TDDImages") as? HashMap<String, DocumentDetails>
        referenceId = arguments?.getString("ReferenceID")

        // True when every result has an accepted image, also for an empty list
        allImagesAccepted = quadaRexResults != null
                && quadaRexResults!!.all { it.classifyImage?.imageAccepted == true }

        // Must follow the argument reads, since initView uses quadaRexResults and
        // allImagesAccepted; for example two results where one has a null classifyImage give false
        // and the retry-only layout.
        initView()
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringResources.K), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isInternetMessage: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isInternetMessage)
    }

    private val spanCount: Int
        get() = if (isOnTablet(
                context
            )
        ) 4 else 2

    companion object {
        /**
         * images may be null, in which case putSerializable stores null and documentDetailsMap
         * ends up null.
         */
        fun newInstance(
            quadaRexResults: java.util.ArrayList<QuadaRexResult>,
            velsaRenParameters: VelsaRenParameters?, images: HashMap<String, DocumentDetails>?,
            referenceID: String
        ): QuadaRexFragment {
            val fragment: QuadaRexFragment = QuadaRexFragment()
            val args: Bundle = Bundle()
            args.putParcelableArrayList(
                "quadaRexResultData",
                quadaRexResults
            )
            args.putParcelable(
                "crackedDetectionParameters",
                velsaRenParameters
            )
            args.putSerializable("TDDImages", images)
            args.putString("ReferenceID", referenceID)
            fragment.setArguments(args)
            return fragment
        }
    }
}
