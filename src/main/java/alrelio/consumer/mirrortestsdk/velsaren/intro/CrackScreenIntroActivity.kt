/*
 * Runs the intro screen that comes before the screen or back-panel crack test. onCreate reads the
 * intent extras, builds the instruction list and registers a download-complete receiver. Each
 * resume or network change re-checks permissions and may fetch device info. showDeviceInfo then
 * requests the detection config once, and showCrackDConfig refreshes and speaks the instructions.
 * Results reach this class through the VelsaRenView callbacks. A model download, guarded by a
 * 60-second timer and a shared preference flag, keeps the start button disabled until
 * setLoading(false). Leaving the screen by finishing a test or pressing back reports to the
 * Alrelio completion callback.
 */
package alrelio.consumer.mirrortestsdk.velsaren.intro

import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.di2.AlrelioDataBindingActivity
import app.velsaren.VelsaRenPresenter
import app.velsaren.VelsaRenView
import quadarex.HtmlTextViewHolder as InstructionHolder
import velsaren.IntroListener
import app.binding.TitleTextBinding as InstructionItemBinding
import app.binding.RecyclerListBinding
import inference.DownloadCallback
import app.inference.deleteDetectionModels
import app.inference.enqueueDownload
import app.inference.isPhoneModelDownloaded
import javax.inject.Inject
import logging.Logger
import io.reactivex.rxjava3.core.Flowable
import app.diagnosis.tests.ColorIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringResources
import resources.TransitionAnimations
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.base.fragment.FragmentInteractor
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder
import alrelio.base.sdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.common.constants.USER_EXIT_ACTION
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.changeStatusWrtDiagnosis
import alrelio.base.sdk.util.getInstructions
import alrelio.base.sdk.util.notDead
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.startAnimatingIfNotLowRam
import alrelio.consumer.mirrortestsdk.velsaren.backpanel.BackPanelDiagnosisActivity
import alrelio.consumer.mirrortestsdk.velsaren.camerax.VelsaRenCameraXActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenType
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio
import settings.SettingsHelper

class CrackScreenIntroActivity : AlrelioDataBindingActivity<RecyclerListBinding>(),
        DownloadCallback, VelsaRenView, IntroListener {

    @Inject
    @JvmField
    var presenter: VelsaRenPresenter? = null

    @Inject
    lateinit var readDeviceUtils: ReadDeviceUtils

    private var parameters: VelsaRenParameters? = null
    private var backPanel: Boolean? = null
    private var settingsHelper: SettingsHelper? = null
    private var config: CrackDConfig? = null
    private var deviceCharacteristics: DeviceCharacteristics? = null
    private var modelDownloadId: Long = 0
    private var networkTaskStarted = false
    private var timer: CountDownTimer? = null
    private var instructionsAdapter: SimpleGenericRecyclerViewAdapter<String, InstructionItemBinding>? = null

    /**
     * Reacts only to the completion of the download whose id was stored by startModelDownload. It
     * looks up that row's status through DownloadManager, logs the outcome, re-enables the start
     * button and clears the cross-instance "IsStillDownloading" flag.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (modelDownloadId == id) {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
                // The result is true only when the query returns a row and its status is
                // STATUS_SUCCESSFUL. A missing service, an empty cursor or any other status
                // (failed, paused) all give false.
                val succeeded = downloadManager?.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
                    cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
                } == true
                sendEvent(AnalyticsEvent.EVENT_SCREEN_MODEL, HashMap<String, Any?>().apply {
                    put("successful", succeeded)
                })
                setLoading(false)
                alrelioPref.putBoolean("IsStillDownloading", false)
            }
        }
    }

    override fun callDependencyInjector(
        injectorComponent: DependencyInjectorComponent
    ) {
        injectorComponent.injectDependencies(this)
    }

    override fun getBaseView(): BaseView = this

    override fun getLayoutId(): Int {
        return LayoutIds.crack_screen_intro_activity
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun showProgress() {
        showLoadingDialog("", false)
    }

    override fun showToastMessage(toastMessage: String, isShortToast: Boolean) {
        alrelioToast(toastMessage, Toast.LENGTH_LONG, isShortToast)
    }

    /**
     * Every call cancels the download timer, so a finished download or an early state change stops
     * the 60-second fallback from firing later. While loading, the progress bar and "downloading"
     * text are shown and the start button is disabled. Otherwise the reverse applies.
     */
    override fun setLoading(loading: Boolean) {
        timer?.cancel()
        binding?.progressBar?.visibility = if(loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.startIntro?.apply {isEnabled = !loading }
        binding?.downloadingText?.apply { visibility = if(!loading) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Forwards the test outcome to the host through the Alrelio completion callback. The
     * "MirrorTest" entry holds the status mapped from resultCode, and the request code falls back
     * to 0 when none is set. The activity then finishes.
     */
    override fun onTestCompleted(resultCode: Int, message: String?, data: String?, extras: Bundle?) {
        val resultBundle = HashMap<String, Any>()
        resultBundle["MirrorTest"] = changeStatusWrtDiagnosis(resultCode)
        Alrelio.instance?.onCompletionCallback?.onComplete(resultCode,
                message,
                data,
                resultBundle,
                buildResultBundle(),
                Alrelio.instance?.requestCode ?: 0)
        finish()
    }

    /**
     * Selects between starting the model download and running the diagnosis handling, with the
     * result code passed on as the download-diagnosis value.
     */
    override fun onDiagnosisResult(apiSuccess: Boolean, downloadRequired: Boolean, code: Int) {
        if(!downloadRequired) startModelDownload() else handleDiagnosisResult(apiSuccess, code)
    }

    /**
     * Undoes what onCreate/initView set up: the receiver registered in initView is unregistered
     * here, the timer is stopped and the static instance is cleared, so getInstance returns null
     * afterwards.
     */
    override fun onDestroy() {
        presenter?.disposeSubscriptions()
        timer?.cancel()
        timer = null
        unregisterReceiver(downloadReceiver)
        instance = null
        stopSpeaking()
        super.onDestroy()
    }

    /**
     * Called once from onCreate. It sets media volume, picks text and image for the back-panel or
     * screen variant, and fills the list with the default instructions. It then enters the loading
     * state before any config has arrived.
     */
    override fun initView() {

        sendEvent(AnalyticsEvent.EVENT_SCREEN_START, hashMapOf())

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Index is the max volume scaled by VOLUME_PERCENTAGE and truncated, e.g. a max of 15
        // gives 10.5, so 10.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,  // Stream type
                (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * VOLUME_PERCENTAGE).toInt(),  // Index
                AudioManager.FLAG_PLAY_SOUND)

        binding?.descriptionText?.setText(if(backPanel == true) StringResources.screen_intro_message_description_back_panel else StringResources.screen_intro_message_description)

        if(backPanel == true) {
            binding?.introImage?.setImageResource(DrawableIds.img_back_panel)
        } else {
            binding?.introImage?.setImageResource(DrawableIds.screen_test_full_screen)
            // Only the screen variant's image is animated, and only when the device is not low on
            // RAM; the back-panel image stays static.
            binding?.introImage?.startAnimatingIfNotLowRam()
        }

        binding?.instructionsList?.layoutManager = LinearLayoutManager(context)
        instructionsAdapter = SimpleGenericAdapterBuilder(
                context, String::class.java,
                InstructionHolder.layoutId) { buildHolder(it) }
                .setItems(getInstructions(backPanel, context))
                .setClickable(false)
                .buildRecyclerViewAdapter()

        binding?.instructionsList?.isNestedScrollingEnabled = false
        binding?.instructionsList?.adapter = instructionsAdapter


        // The start button stays disabled from the first frame until a download, timer or
        // diagnosis result calls setLoading(false).
        setLoading(true)

        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

    }

    /**
     * A null argument is replaced by a default non-foldable DeviceCharacteristics, so later
     * foldable checks and the permission fetch guard see a non-null value. Foldable devices first
     * get an attention dialog whose button only dismisses the fold dialogs. The config request
     * follows in every case.
     */
    override fun showDeviceInfo(deviceCharacteristics: DeviceCharacteristics?) {
        this.deviceCharacteristics = deviceCharacteristics

        if (this.deviceCharacteristics == null) {
            this.deviceCharacteristics = DeviceCharacteristics()
            this.deviceCharacteristics?.foldable = false
        }


        if (this.deviceCharacteristics?.foldable == true) {
            showAttentionFragment(2, object : FragmentInteractor{
                override fun onButtonClick(isClicked: Boolean) {
                    dismissFoldDialogs()
                }
            })
        }
        ensureDeviceDetection()
    }

    /**
     * Device info is requested only while deviceCharacteristics is still null. Once showDeviceInfo
     * has stored a value, later resumes and network changes only re-run the permission check.
     */
    fun checkPermissions() {
        PermissionUtils.checkPermissionInOnResume(this, MIRROR_TEST_PERMISSIONS) {
            if (deviceCharacteristics == null) {
                presenter?.fetchDeviceInfo()
            }
        }
    }

    /**
     * Back press counts as a user exit: "MirrorTest" is 0 and the action is USER_EXIT_ACTION. The
     * fold/cover results already stored in preferences are still included through
     * buildResultBundle.
     */
    override fun onBackPressed() {
        sendEvent(AnalyticsEvent.EVENT_SCREEN_USER_BACK_PRESSED, hashMapOf())
        val resultBundle = HashMap<String, Any>()
        resultBundle["MirrorTest"] = 0
        Alrelio.instance?.onCompletionCallback?.onComplete(USER_EXIT_ACTION,
                "", "", resultBundle, buildResultBundle(), Alrelio.instance?.requestCode ?: 0)
        finish()
        overridePendingTransition(TransitionAnimations.activity_hold, TransitionAnimations.activity_close_exit)
    }

    fun onClick(view: View) {
        // Only the start button is handled; clicks from any other view passed here are ignored.
        if (view == binding?.startIntro) checkPermissionAndStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras must be read before initView, because initView chooses texts, image and
        // instructions from backPanel.
        readIntentExtras()
        initToolbar(getString(StringResources.display_mirror_diagnosis),
                ColorIds.diagnosis_toolbar_bg,
                ColorIds.toolbar_text_color,
                DrawableIds.bottom_round_bg,
                null)
        initView()
        instance = this
    }

    override fun onNetworkChanged() {
        super.onNetworkChanged()
        checkPermissions()
    }

    override fun onPause() {
        super.onPause()
        stopSpeaking()
    }

    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    /**
     * Clears networkTaskStarted so a later showDeviceInfo can request the config again. Config
     * instructions replace the defaults only when present and non-empty.
     */
    override fun showCrackDConfig(config: CrackDConfig) {
        this.config = config
        networkTaskStarted = false
        val texts = if(config.intructions?.isNotEmpty() == true) config.intructions as ArrayList<String> else getInstructions(backPanel, context)
        instructionsAdapter?.publishItems(texts)
        if (this.notDead() && texts.isNotEmpty()) {
            // fromIterable emits synchronously on subscribe, so every instruction is passed to say
            // in order before dispose runs.
            Flowable.fromIterable(texts)
                    .subscribe {
                        say(it)
                    }.dispose()
        }
        // Passing 0 puts the screen back into loading and applies the settings helper; see
        // handleDiagnosisResult.
        handleDiagnosisResult(false, 0)
    }

    /**
     * Adds per-screen results from preferences only for foldable devices. For example, FOLD_SCREEN
     * adds just "foldScreenDiagnosisResult", ALL_SCREEN adds both keys, and a non-foldable device
     * or null screen type returns an empty bundle.
     */
    private fun buildResultBundle(): Bundle {
        val returnBundle = Bundle()
        if (deviceCharacteristics?.foldable == true) {
            when (parameters?.screenType) {
                ScreenType.ALL_SCREEN -> {
                    returnBundle
                            .putInt("foldScreenDiagnosisResult",
                                    alrelioPref.getInt("foldScreenDiagnosisResult"))
                    returnBundle
                            .putInt("coverScreenDiagnosisResult",
                                    alrelioPref.getInt("coverScreenDiagnosisResult"))
                }
                ScreenType.FOLD_SCREEN -> {
                    returnBundle
                            .putInt("foldScreenDiagnosisResult",
                                    alrelioPref.getInt("foldScreenDiagnosisResult"))
                }
                ScreenType.COVER_SCREEN -> {
                    returnBundle
                            .putInt("coverScreenDiagnosisResult",
                                    alrelioPref.getInt("coverScreenDiagnosisResult"))
                }
                else -> {}
            }
        }
        return returnBundle
    }

    private fun readIntentExtras() {
        parameters = intent?.getParcelableExtra("crackedDetectionParameters")
        backPanel = intent?.getBooleanExtra("isBackPanel", false)
    }

    /**
     * Opens the system page where the user grants this package permission to modify system
     * settings. If no activity handles it, the failure is only logged and the user stays on this
     * screen.
     */
    private fun openWriteSettings() {
        Logger.log("setBrightness: ACTION_MANAGE_WRITE_SETTINGS")
        try {
            startActivity(Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                    .setData(Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger.log("Activity Not Found Exception")
        }

    }

    /**
     * Only a value of 1 has an effect. The helper is created on first use and reused, then applied
     * with the stored preferences.
     */
    private fun applySettingsHelper(downloadDiagnosis: Int) {
        if (downloadDiagnosis == 1) {
            if (settingsHelper == null) settingsHelper = SettingsHelper(this)
            settingsHelper?.apply(alrelioPref)
        }
    }

    /**
     * The timer starts before the model check. When the model is already on the device,
     * setLoading(false) cancels the timer straight away.
     */
    private fun startModelDownload() {
        startDownloadTimer()
        alrelioPref.putBoolean("DownloadFromStorage", true)
        // With shouldReDownloadModel set, existing models are deleted first, so the following
        // check reports no model and a new download is queued.
        if (config?.shouldReDownloadModel == true) deleteDetectionModels(context)

        if (isPhoneModelDownloaded(context)) setLoading(false)
        else {
            // A new download is queued only when this instance has none (id 0) and no other
            // instance has left the "IsStillDownloading" flag set. This stops a second enqueue
            // after the screen is recreated during a download.
            if (modelDownloadId == 0L && !alrelioPref.getBoolean("IsStillDownloading")) {
                // The config's model URL is used when present; otherwise the built-in URL is
                // downloaded.
                val url = config?.phoneDModelUrl
                        ?: "https://firebasestorage.googleapis.com/v0/b/example-bucket/o" +
                        "/phone_detection.tflite?alt=media&token=YOUR_TOKEN"
                modelDownloadId = enqueueDownload(url, this, this,
                        "phone_detection")
                alrelioPref.putBoolean("IsStillDownloading", true)
            }
        }
    }

    /**
     * networkTaskStarted lets only one config request be in flight; repeated showDeviceInfo calls
     * return here until showCrackDConfig resets the flag.
     */
    private fun ensureDeviceDetection() {
        if (networkTaskStarted) return
        networkTaskStarted = true
        runNetworkDependentTask({
            presenter?.fetchCrackDConfig()
        }, null)
    }

    /**
     * Nothing happens without parameters. A value of 0 enters loading and applies the settings
     * helper. Any other value clears loading only when the API succeeded and the value is exactly
     * 1, so e.g. (true, 2) or (false, 1) leave the state unchanged.
     */
    private fun handleDiagnosisResult(apiSuccess: Boolean, downloadDiagnosis: Int) {
        if (parameters == null) return
        if (downloadDiagnosis == 0) {
            setLoading(true)
            applySettingsHelper(1)
        } else {
            if (apiSuccess && downloadDiagnosis == 1) setLoading(false)
        }
    }

    private fun startDownloadTimer() {
        // Total and tick interval are both 60 s, so onTick does no work and onFinish fires once
        // after a minute. If setLoading has not cancelled it by then, the download is logged as
        // unsuccessful and the start button is enabled anyway.
        timer = object : CountDownTimer(60000, 60000) {
            override fun onFinish() {

                sendEvent(AnalyticsEvent.EVENT_SCREEN_MODEL, HashMap<String, Any?>().apply {
                    put("successful", false)
                })
                setLoading(false)
                timer?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        timer?.start()
    }

    private fun startTest() {
        // A configured brightness (anything other than -1, with a null value counting as -1) needs
        // write-settings permission. Without it the user is sent to the settings page, and the
        // test is not started until they tap start again.
        if (config?.screenBrightnessValue ?: -1 != -1 && !Settings.System.canWrite(context)) openWriteSettings()
        else {
            sendEvent(AnalyticsEvent.EVENT_SCREEN_INTRO_BUTTON, hashMapOf())

            val intent = if (backPanel == true) BackPanelDiagnosisActivity.createIntent(this, parameters, config, deviceCharacteristics)
            else VelsaRenCameraXActivity.createIntent(this, parameters, config, deviceCharacteristics)
            // FORWARD_RESULT passes this activity's result target on to the diagnosis activity, so
            // its result goes to whoever started this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            overridePendingTransition(TransitionAnimations.activity_open_enter, TransitionAnimations.activity_hold)
        }
    }

    private fun sendEvent(event: AnalyticsEvent, map: HashMap<String, Any?>) {
        // Every event carries the device utilities, preferences and current parameters, so events
        // sent before readIntentExtras would have null parameters.
        AnalyticsLogger.logEvent(readDeviceUtils, alrelioPref, event, map, parameters)
    }

    private fun checkPermissionAndStart() {
        // startTest runs only after the mirror-test permissions pass the check.
        PermissionUtils.checkPermissionInRun(this, MIRROR_TEST_PERMISSIONS) {
            startTest()
        }
    }

    private fun buildHolder(
            binding: ViewDataBinding
    ): InstructionHolder<InstructionItemBinding> {
        // The cast assumes InstructionHolder.layoutId inflates an InstructionItemBinding.
        return InstructionHolder(binding as InstructionItemBinding)
    }

    companion object {

        private const val VOLUME_PERCENTAGE = 0.7
        /**
         * Holds the live activity between onCreate and onDestroy so other code can reach its
         * IntroListener side through getInstance.
         */
        private var instance: IntroListener? = null

        /**
         * The extra keys must match those read in readIntentExtras.
         */
        @JvmStatic
        fun createIntent(context: Context,
                         parameters: VelsaRenParameters?,
                         isBackPanel: Boolean?): Intent {
            return Intent(context,
                    CrackScreenIntroActivity::class.java).apply {
                putExtra("crackedDetectionParameters", parameters)
                putExtra("isBackPanel", isBackPanel)
            }

        }

        fun getInstance() = instance
    }

}
