/*
 * Runs the intro screen of a device test: it loads a QuadaRexConfig, lists its instructions,
 * downloads two detection models and can play an instruction video before
 * QuadaRexDetectionActivity is started. Parameters are read from the launching intent. On each
 * resume, PermissionUtils is given a callback that fetches a remote config unless one is already
 * held, and ConfigLoadCallback passes the result to applyConfig. applyConfig fills the instruction
 * list, downloads the models one after another and re-enables the start button when they are done,
 * then wires the thumbnail to the video. Companion helpers take the activity as an argument and
 * share its binding, media controller and config fields.
 */
package alrelio.consumer.mirrortestsdk.velsaren.quadarex

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.MediaController

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.resources.AnimResources
import app.diagnosis.tests.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources

import app.di2.AlrelioDataBindingActivity

import app.velsaren.ui.RemoteConfigFetcher

import logging.Logger

import quadarex.HtmlTextViewHolder
import quadarex.QuadaRexIntroPresenter
import quadarex.DiagnosisView

import java.io.File

import javax.inject.Inject

import app.binding.DeviceTestBindingBase
import app.binding.TitleTextBinding as InstructionItemBinding

import app.network.AnalyticsEvent
import app.network.AnalyticsLogger

import app.inference.ModelType
import app.inference.ObjectDetector

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.common.constants.USER_EXIT_ACTION
import alrelio.base.sdk.util.NetworkUtils
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getParcelableExtraCompat
import alrelio.base.sdk.util.hide
import alrelio.base.sdk.util.setStatusBarColor
import alrelio.base.sdk.util.show
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.data.models.QuadaRexConfig
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import alrelio.consumer.mirrortestsdk.util.showNewBottomSheetDialog

internal class QuadaRexIntroActivity : AlrelioDataBindingActivity<DeviceTestBindingBase>(), DiagnosisView {

    /**
     * Read from the intent under the "crackedDetectionParameters" key; when it carries its own
     * tddConfig, applyConfig uses that instead of the fetched one.
     */
    private var velsaRenParameters : VelsaRenParameters? = null
    /**
     * Created in initView and anchored to videoView; showVideoPreview and onVideoTouch show or
     * hide it.
     */
    private var mediaController: MediaController? = null
    /**
     * Set once the video has been prepared, so a replay only seeks to the start; onPause clears
     * it, so the next play sets the URI again.
     */
    private var videoPrepared = false
    /**
     * Captured in the prepared listener and used only to seek back to 0 on a replay.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Stays null until applyConfig runs; fetchRemoteConfig checks it, so later resumes do not
     * fetch again.
     */
    private var tddConfig : QuadaRexConfig? = null
    private var instructionsAdapter: SimpleGenericRecyclerViewAdapter<String, InstructionItemBinding>? = null

    @Inject
    lateinit var presenter: QuadaRexIntroPresenter

    @Inject
    lateinit var readDeviceUtils: ReadDeviceUtils

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int = LayoutIds.activityQuadaRexIntro

    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    /**
     * true shows the loading view and disables the start button; false hides it and enables the
     * button.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.loadingView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnStart.isEnabled = !visible
    }

    /**
     * Does not call super: while the video plays, back only closes the preview; otherwise a
     * confirm dialog is shown, whose dismiss does nothing and whose confirm exits through
     * onExitConfirmed.
     */
    override fun onBackPressed() {
        if(binding.videoView.isPlaying) {
            hideProgress()
            showVideoPreview(false)
        } else {
            showNewBottomSheetDialog(
                getString(StringResources.exitDialogTitle),
                getString(StringResources.exitDialogMessage),
                null,
                null,
                getString(StringResources.exitDialogDismiss),
                getString(StringResources.exitDialogConfirm),
                ::doNothing,
                { onExitConfirmed(this) })
        }
    }

    /**
     * Adds the form factor and the manual override, when present, to the caller's map before
     * logging, so the map passed in is changed.
     */
    private fun trackEvent(
        event: AnalyticsEvent,
        extraParams: HashMap<String, Any?>
    ) {
        velsaRenParameters?.deviceFormFactor?.let {
            extraParams["device_form_factor"] = it.type
        }

        tddConfig?.manualOverride?.let {
            extraParams["tdd_manual_override"] = it
        }

        AnalyticsLogger.logEvent(
            readDeviceUtils,
            alrelioPref,
            event,
            extraParams,
            velsaRenParameters
        )
    }

    private fun trackModelDownload(model: ModelType?, status: String) {
        model?.let {
            val params = hashMapOf<String, Any?>(
                "tf_lite_model_name" to it.modelName,
                "status" to status
            )

            trackEvent(AnalyticsEvent.EVENT_TDD_MODEL_DOWNLOAD, params)
        }
    }

    /**
     * Downloads the models one at a time: it takes one model out of the set, and the download
     * callback recurses on what is left. onComplete runs once the set is empty, whether each
     * download succeeded or failed. With two models it takes three calls, the last finding the set
     * empty.
     */
    private fun downloadModels(models: MutableSet<ModelType>, onComplete: () -> Unit) {
        if(models.isEmpty()) {
            onComplete()
            return
        }

        val currentModel = models.first()
        models.remove(currentModel)

        trackModelDownload(currentModel, "start")
        // The boolean argument and the second callback value are passed and ignored as shown; only
        // the success flag affects the tracked status.
        ObjectDetector(context, currentModel, alrelioPref).downloadModel(false) { isDownloaded, _ ->
            trackModelDownload(currentModel, if(isDownloaded) "complete" else "failed")
            // Continue with the remaining models once this one has finished.
            downloadModels(models = models, onComplete = onComplete)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        trackEvent(AnalyticsEvent.EVENT_TDD_OPENED, HashMap())

        readIntentParameters()

        // With no stored deviceToken (null or empty), the user properties are set with an empty
        // map.
        if (alrelioPref?.getString("deviceToken").isNullOrEmpty()) {
            Alrelio.instance?.analyticsHelper?.setUserProperties(hashMapOf<String, Any?>())
        }

        // Sets music volume to 70% of its maximum, truncated; for example a maximum of 15 gives
        // 10.5, set as 10.
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, (maxVolume * 0.7).toInt(), AudioManager.FLAG_PLAY_SOUND)

        initView()
    }

    /**
     * Clearing videoPrepared forces the video URI to be set again after the activity comes back.
     */
    override fun onPause() {
        videoPrepared = false
        showVideoPreview(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The callback fetches the remote config; fetchRemoteConfig itself skips the call once a
        // config is held.
        PermissionUtils.checkPermissionInOnResume(this, MIRROR_TEST_PERMISSIONS) {
            run {
                fetchRemoteConfig()
            }
        }
    }

    override fun initView() {
        // The screen uses the toolbar from its own layout instead of the base toolbar.
        getToolbar().hide()
        setStatusBarColor(ContextCompat.getColor(this, ColorIds.defaultStatusBar), this)
        // Starts with the loading view shown and the start button disabled; downloadModels
        // re-enables it in applyConfig.
        setControlsVisible(true)

        binding.let {
            it.toolbarInclude.llToolbar.hide()
            it.toolbarInclude.tvTitle.show()
            // Shows the disabled play icon until applyConfig finds a video URL.
            loadThumbnail(playing = false)

            it.toolbarInclude.tvTitle.text = getString(StringResources.quadaRexTestTitle)
            it.toolbarInclude.ivBack.setOnClickListener { view -> onToolbarBack(this@QuadaRexIntroActivity, view) }
            // Instruction rows are plain strings bound through HtmlTextViewHolder; rows are not
            // clickable.
            instructionsAdapter = SimpleGenericAdapterBuilder<String, InstructionItemBinding>(
                context,
                String::class.java,
                HtmlTextViewHolder.layoutId,
                ::createInstructionHolder
            ).setClickable(false)
                .buildRecyclerViewAdapter()
            it.rvInstructions.layoutManager = LinearLayoutManager(context)
            it.rvInstructions.adapter = instructionsAdapter
            // Nested scrolling is off so the list scrolls with its parent instead of on its own.
            it.rvInstructions.isNestedScrollingEnabled = false

            it.btnStart.setOnClickListener { view ->
                onStartClicked(this, view)
            }

            it.btnCloseVideo.setOnClickListener { view ->
                onVideoCloseClicked(this, view)
            }

            mediaController = MediaController(this)
            mediaController?.let { controller ->
                controller.setAnchorView(it.videoView)
                controller.setMediaPlayer(it.videoView)

                it.videoView.let { player ->
                    player.setMediaController(controller)
                    player.isClickable = true
                    // The video surface is placed over the window so it is not hidden behind other
                    // views.
                    player.setZOrderOnTop(true)
                    player.setZOrderMediaOverlay(true)

                    player.setOnTouchListener { view, event ->
                        onVideoTouch(this, view, event)
                    }
                }
            }
        }
    }

    private fun readIntentParameters() {
        velsaRenParameters = intent?.getParcelableExtraCompat(
            "crackedDetectionParameters",
            VelsaRenParameters::class.java
        )
    }

    /**
     * The config from the intent parameters wins over the fetched one; crop rectangles missing
     * from it are taken from the fetched config. This writes into the parameters' config object
     * itself.
     */
    override fun applyConfig(config: QuadaRexConfig) {
        velsaRenParameters?.tddConfig?.let {
            tddConfig = it
        } ?: run {
            tddConfig = config
        }

        if(tddConfig!!.cropRectangles == null) {
            tddConfig!!.cropRectangles = config.cropRectangles
        }

        // Uses the config's instructions, or else a bundled string array when the config has none.
        binding.rvInstructions.show()
        (tddConfig?.introData?.instructions?.toList()
            ?: resources.getStringArray(LayoutIds.secondaryResId).toList()).let {
            instructionsAdapter?.publishItems(it)
        }

        // NOTE : keep the start button disabled until the models are downloaded
        downloadModels(models = setOf(
            ModelType.PHONE_DETECTION,
            ModelType.PHONE_SIDE_DETECTION
        ).toMutableSet()) { setControlsVisible(false) }

        (velsaRenParameters?.tddConfig ?: config).introData?.videoURL.let { videoUrl ->
            if(videoUrl.isNullOrEmpty()) {
                binding.ivPlay.hide()
                return@let
            }

            loadThumbnail(playing = true)
            // Glide loads frame 0 of the video as the thumbnail and caches it on disk.
            glide.load(videoUrl)
                .frame(0L)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(binding.ivThumbnail)

            binding.ivThumbnail.setOnClickListener { view ->
                onPlayVideoClicked(
                    activity = this@QuadaRexIntroActivity,
                    videoUrl = videoUrl,
                    view = view
                )
            }
        }
    }

    /**
     * HTTP URLs are streamed; anything else is treated as a local file path, and a missing file
     * reports failure at once. A video already prepared is rewound and reported as ready;
     * otherwise the URI is set and the prepared or error listener reports the result.
     */
    private fun playInstructionVideo(videoUrl: String, onComplete: (success: Boolean) -> Unit) {
        val videoUri = if(NetworkUtils.isValidHttpUrl(videoUrl))
            Uri.parse(videoUrl)
        else {
            val vFile = File(videoUrl)
            if(!vFile.exists()) {
                Logger.error("VideoURL does not exist")
                onComplete(false)
                return
            }

            Uri.fromFile(vFile)
        }

        if(videoPrepared) {
            tryIgnore { mediaPlayer?.seekTo(0) }
            onComplete(true)
        } else {
            binding.videoView.setVideoURI(videoUri)
            binding.videoView.setOnPreparedListener { mp ->
                mediaPlayer = mp
                Logger.debug("Instruction is loaded")
                videoPrepared = true
                onComplete(true)
            }

            binding.videoView.setOnErrorListener { _: MediaPlayer, what: Int, extra: Int ->
                Logger.debug("Failed to load instruction video : Reason - $what Extra : $extra")
                onComplete(false)
                // Returning true marks the error as handled, so VideoView does not go on to call
                // its completion listener.
                true
            }
        }
    }

    private fun loadThumbnail(playing: Boolean) {
        // playing picks the enabled play icon once a video URL exists; otherwise the disabled one.
        val thumbnailDrawable = if(playing)
            DrawableIds.playEnabled
        else
            DrawableIds.playDisabled
        glide.load(thumbnailDrawable)
            .into(binding.ivPlay)
    }

    /**
     * Showing the preview also shows the loading dialog until the video callback hides it. Hiding
     * pauses the video, restores the default status bar and hides the controller.
     */
    private fun showVideoPreview(isVisible: Boolean) {

        if (isVisible) {
            showProgress()
            setStatusBarColor(ContextCompat.getColor(this, ColorIds.videoStatusBar), this)
            binding.llVideoPreview.show()
            binding.rlVideoContainer.show()
        } else {
            hideProgress()
            setStatusBarColor(ContextCompat.getColor(this, ColorIds.defaultStatusBar), this)
            binding.videoView.pause()
            binding.llVideoPreview.hide()
            binding.rlVideoContainer.hide()
            mediaController?.hide()
        }
    }

    override fun showProgress() {
        this.showLoadingDialog(getString(StringResources.loadingMessage), false)
    }

    override fun hideProgress() {
        this.dismissLoadingDialog()
    }

    override fun showToastMessage(message: String, isError: Boolean) {
        alrelioToast(message, 1, isError)
    }

    /**
     * Runs on every resume, so this guard keeps an applied config from being replaced.
     */
    private fun fetchRemoteConfig() {

        // Only fetch when no config has been loaded yet.
        if (tddConfig != null)
            return

        RemoteConfigFetcher(context,velsaRenParameters).fetch(ConfigLoadCallback(this))
    }

    companion object {

        /**
         * The extra key must match the one read in readIntentParameters.
         */
        fun createIntent(
            context: Context?,
            crackedDetectionParameters: VelsaRenParameters?
        ): Intent =
            Intent(context, QuadaRexIntroActivity::class.java).apply {
                putExtra("crackedDetectionParameters", crackedDetectionParameters)
            }

        private fun getBinding(activity: QuadaRexIntroActivity) = activity.binding

        private fun doNothing() {}

        private fun setVideoPreviewVisible(activity: QuadaRexIntroActivity, isVisible: Boolean) {
            activity.showVideoPreview(isVisible)
        }

        /**
         * On ACTION_BUTTON_RELEASE the controller is shown for 3000 ms if hidden, else hidden; the
         * touch is then passed on as a click.
         */
        private fun onVideoTouch(activity: QuadaRexIntroActivity, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_BUTTON_RELEASE) {
                if (activity.mediaController?.isShown == false && activity.mediaController?.isShowing == false)
                    activity.mediaController?.show(3000)
                else
                    activity.mediaController?.hide()
            }
            return view.performClick()
        }

        private fun onStartClicked(activity: QuadaRexIntroActivity, view: View) {
            activity.trackEvent(AnalyticsEvent.EVENT_TDD_STARTED, HashMap())

            // Passes the config chosen in applyConfig, including the filled-in crop rectangles, on
            // to the detection screen.
            activity.startActivity(QuadaRexDetectionActivity.createIntent(activity.context, activity.velsaRenParameters ,activity.tddConfig))
            activity.overridePendingTransition(AnimResources.openEnter, AnimResources.idle)
        }

        private fun createInstructionHolder(binding: ViewDataBinding): HtmlTextViewHolder<InstructionItemBinding> {
            return HtmlTextViewHolder((binding as InstructionItemBinding))
        }

        private fun onPlayVideoClicked(activity: QuadaRexIntroActivity, videoUrl: String, view: View) {
            activity.trackEvent(AnalyticsEvent.EVENT_TDD_PLAY_INSTRUCTION_VIDEO, HashMap())
            setVideoPreviewVisible(activity, true)
            activity.playInstructionVideo(videoUrl, InstructionVideoCallback(activity))
        }

        /**
         * Tells the SDK completion callback that the user exited, with null results and the stored
         * request code or 0, then closes the screen with the exit animation.
         */
        private fun onExitConfirmed(activity: QuadaRexIntroActivity) {

            activity.trackEvent(
                AnalyticsEvent.EVENT_TDD_ABORTED, hashMapOf("tdd_abort_reason" to "user_exit")
            )

            Alrelio.instance?.onCompletionCallback?.onComplete(
                USER_EXIT_ACTION,
                null,
                null,
                null,
                null,
                Alrelio.instance?.requestCode ?: 0
            )

            // Close module.
            activity.finish()
            activity.overridePendingTransition(AnimResources.idle, AnimResources.closeExit)
        }

        private fun onToolbarBack(activity: QuadaRexIntroActivity, view: View) {
            activity.onBackPressed()
        }

        private fun onVideoCloseClicked(activity: QuadaRexIntroActivity, view: View) {
            setVideoPreviewVisible(activity, false)
        }


        /**
         * Receives the result of playInstructionVideo. Success starts playback; failure hides the
         * play icon, closes the preview and shows a load-failed message.
         */
        private class InstructionVideoCallback(
            private val activity: QuadaRexIntroActivity
        ) : (Boolean) -> Unit {
            override fun invoke(success: Boolean) {
                activity.hideProgress()
                if (success) {
                    getBinding(activity).videoView.start()
                } else {
                    getBinding(activity).ivPlay.hide()
                    setVideoPreviewVisible(activity, false)
                    activity.showToastMessage(activity.getString(StringResources.videoLoadFailed), false)
                }
            }
        }

        /**
         * Receives the fetched config and applies it to the activity.
         */
        private class ConfigLoadCallback(private val activity: QuadaRexIntroActivity) : (QuadaRexConfig) -> Unit {
            override fun invoke(remoteconfig: QuadaRexConfig) {
                activity.applyConfig(remoteconfig)
            }
        }
    }
}
