/*
 * Shows one captured image from a QuadaRexResult together with its image-quality error message,
 * and returns to the previous screen on back. onCreate reads the result and the shared
 * "crackedDetectionParameters" extra, then calls initView. initView loads the image file into the
 * right icon, through the injected Glide request manager when one exists and otherwise by decoding
 * the file directly. It then shows or hides the title based on the classifier's error message,
 * logging an analytics event whenever that message is non-null.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import app.di2.AlrelioDataBindingActivity
import com.bumptech.glide.RequestManager
import app.binding.PanelBinding
import resources.Anims
import app.diagnosis.tests.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.setStatusBarColor
import alrelio.base.sdk.util.show
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexResult
import javax.inject.Inject

class ViewImageActivity : AlrelioDataBindingActivity<PanelBinding>(),
    BaseView {
    /**
     * Injection is optional here. A null value makes initView decode the file with BitmapFactory
     * instead of loading it through Glide.
     */
    @Inject
    @JvmField
    var glide  : RequestManager? = null

    /**
     * get ReadDeviceUtils
     */

    @Inject
    lateinit var readDeviceUtils: ReadDeviceUtils

    private var quadaRexResult: QuadaRexResult? = null
    private var mctParameters: VelsaRenParameters? = null

    /**
     * Writes into the caller's map: the form factor is added only when the parameters carry one,
     * then the map goes to the logger.
     */
    private fun sendEvent(
        event: AnalyticsEvent,
        bundle: HashMap<String, Any?>
    ) {
        mctParameters?.deviceFormFactor?.let {
            bundle["device_form_factor"] = it.type
        }

        AnalyticsLogger.logEvent(
            readDeviceUtils,
            alrelioPref,
            event,
            bundle,
            mctParameters
        )
    }


    override fun getLayoutId(): Int =
        LayoutIds.viewImageLayout

    override fun getBaseView(): BaseView = this

    override fun initView() {
        toolbar.hide()
        setStatusBarColor(
            statusBarColor = ContextCompat.getColor(this, ColorIds.imageStatusBar),
            activity = this
        )
        binding?.leftIcon?.setOnClickListener {
            onBackClicked(it)
        }
        // When no result was passed, only the back button is wired and the image and title keep
        // their layout defaults.
        quadaRexResult?.run {
            if (this.fileName != null && binding != null) {
                // Falls back to decoding the file directly when no Glide instance was injected
                val requestManager = glide
                if (requestManager == null) {
                    binding?.rightIcon?.setImageBitmap(BitmapFactory.decodeFile(this.fileName))
                } else {
                    // If Glide fails to load the file, the error drawable is shown in the icon
                    // instead.
                    requestManager.load(this.fileName)?.error(
                        DrawableIds.imageLoadError
                    )?.into(binding!!.rightIcon)
                }
            }
            // Runs only for a non-null message. The event is logged even for an empty string. An
            // empty message then hides the title, while any other message is shown as the title
            // text.
            this.classifyImage?.errorMessage?.run {
                val bundle = hashMapOf<String, Any?>(
                    "error_msg" to this
                )
                sendEvent(AnalyticsEvent.EVENT_TDD_IMAGE_QUALITY, bundle)
                if (this.isNotEmpty()) {
                    binding?.tvTitle?.show()
                    binding?.tvTitle?.text = this
                } else
                    binding?.tvTitle?.hide()
            }
        }
    }

    private fun onBackClicked(it: View) {
        onBackPressed()
    }

    /**
     * Both the system back action and the left icon end here, closing this screen with the back
     * transition.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(
            Anims.backEnter,
            Anims.backExit
        )
    }

    override fun showProgress() {
        showLoadingDialog(getString(StringResources.loadingMessage), false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showToastMessage(message: String?, isTop: Boolean) {
        alrelioToast(message, Toast.LENGTH_LONG, isTop)
    }

    override fun callDependencyInjector(
        injectorComponent: DependencyInjectorComponent
    ) {
        injectorComponent.injectDependencies(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            quadaRexResult = this.getParcelableExtraCompat(
                "quadaRexResult",
                QuadaRexResult::class.java
            )
            mctParameters = intent?.getParcelableExtraCompat(
                "crackedDetectionParameters",
                VelsaRenParameters::class.java
            )
        }
        // initView depends on quadaRexResult and mctParameters, so it must run after both are
        // read.
        initView()
    }

    companion object {
        /**
         * The extra keys must match those read in onCreate. The parameters key is shared with
         * QuadaRexResultActivity.
         */
        fun createIntent(
            ctx: Context?,
            quadaRexResult: QuadaRexResult?,
            mctParameters: VelsaRenParameters?,
        ): Intent {
            // A null result or null parameters are stored as null extras, which onCreate reads
            // back as null.
            val i = Intent(ctx, ViewImageActivity::class.java)
            i.putExtra("quadaRexResult", quadaRexResult)
            i.putExtra("crackedDetectionParameters", mctParameters)
            return i
        }
    }
}
