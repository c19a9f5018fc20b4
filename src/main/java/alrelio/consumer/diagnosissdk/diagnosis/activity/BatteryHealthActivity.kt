package alrelio.consumer.diagnosissdk.diagnosis.activity

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.os.BatteryManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.concurrent.thread

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.BatteryHealthTag
import alrelio.base.sdk.common.customViews.Tooltip
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.downloadFile
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent
import alrelio.consumer.diagnosissdk.R
import alrelio.consumer.diagnosissdk.diagnosis.battery.adapter.InstructionsStatusAdapter
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryLevel
import alrelio.consumer.diagnosissdk.diagnosis.model.BatteryLevelReport
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceComment
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceConfig
import alrelio.consumer.diagnosissdk.diagnosis.model.PerformanceResult
import alrelio.consumer.diagnosissdk.diagnosis.utils.getStickyBottomsheet
import alrelio.consumer.mirrortestsdk.velsaren.startAnimatingIfNotLowRam
import alrelio.base.sdk.util.tryIgnore

import diagnosis.ui.BaseDiagnosisActivity
import app.databinding.DiagnosisProgressBinding
import device.BackgroundLoad
import diagnosis.hardware.BatteryInfoReader
import device.CpuController
import diagnosis.hardware.CpuInfoReader
import app.monitor.GpuCycleMonitor
import logging.Logger
import app.diagnosis2.DiagnosisView
import app.diagnosis2.PerformancePresenter
import app.diagnosis2.StressTestRunner

/**
 * Runs a battery-depletion stress test. It shows a checklist of preconditions, waits until none of
 * them blocks, and then starts CPU and background load. It records how many seconds each
 * one-percent battery drop takes, builds a PerformanceComment from the samples, sends it to the
 * presenter for evaluation, and shows the returned result before handing it back to the caller
 * with setResult.
 */
class BatteryHealthActivity : BaseDiagnosisActivity<DiagnosisProgressBinding>(),
    DiagnosisView,
    StickyBottomSheetDialog.StickyBottomSheetCallback {
    /**
     * Assigned in showTestingView. checkItems is built lazily from this list, so nothing may touch
     * checkItems before showTestingView has run at least once.
     */
    lateinit var instructionsStatus: ArrayList<String>

    /**
     * Used by fetchPerformanceConfig and by the evaluation call that BatteryInfoReceiver makes
     * when a test finishes. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PerformancePresenter

    lateinit var readDeviceUtils: ReadDeviceUtils


    /**
     * Inflated once with attachToRoot false, so it must be added to frameContainer by hand. The
     * same instance is reused each time showTestingView rebuilds the instruction screen.
     */
    private val linearLayout: LinearLayout by lazy {
        val inflater = LayoutInflater.from(this)
        inflater.inflate(
            R.layout.layout_test_progress_status,
            binding?.frameContainer,
            false
        ) as LinearLayout
    }

    /**
     * Result panel, inflated lazily and attached to frameContainer only when a result arrives.
     */
    private val relativeLayout: RelativeLayout by lazy {
        val inflater = LayoutInflater.from(this)
        inflater.inflate(
            R.layout.layout_performance_result,
            binding?.frameContainer,
            false
        ) as RelativeLayout
    }


    /**
     * Holds the setting value read through CpuController in onCreate, before the test can change
     * any setting.
     */
    private var lastPerformanceStatus: Int = -1

    /**
     * startTestClick skips the precondition check only while this is true.
     */
    private var testReady = false
    /**
     * True from startTestClick until a precondition failure or onResume aborts the run.
     * powerReceiver passes its negation as manualCheck, so the battery-level rule is not applied
     * while a test is running.
     */
    private var testStarted = false

    /**
     * Set once a result has arrived, so that onResume leaves the result screen alone instead of
     * resetting to the instruction view.
     */
    private var testCompleted = false

    /**
     * Receives levelTracker.read() on the first battery event of each run.
     */
    private var lastProgress = 0


    private var instructionsRecycler: RecyclerView? = null
    private var statusText: TextView? = null
    /**
     * Created together with the activity. The same runner is started in startTestClick and stopped
     * from several abort and finish paths.
     */
    private val testController = StressTestRunner(this)

    /**
     * Marks that CpuController.changeSettings was applied, so stopTest knows it must restore the
     * previous settings.
     */
    private var settingsChanged = false


    /**
     * Refreshed on every refreshBatteryStatus call, together with the two flags below.
     */
    private var writeSettingsGranted = false
    private var wifiEnabled: Boolean = false
    private var bluetoothEnabled: Boolean = false

    /**
     * Set when the user is sent to the system screen to grant the write-settings permission.
     */
    private var needsWriteSettings = false

    /**
     * Read from the launch intent in onCreate. It supplies the unique key used for result tags and
     * the product id sent with the evaluation.
     */
    private var featureParameter: DiagnosisFeatureParameter? = null

    /**
     * Set to this activity on every onResume.
     */
    private var currentActivity: Activity? = null

    /**
     * Refreshed in refreshBatteryStatus. While chargerCheckEnabled is on, a true value makes the
     * charger item block the test.
     */
    private var charging = false

    private var powerConnected = false


    /**
     * Read once at the first battery event, and its readings are attached to the final result.
     */
    private val levelTracker = CpuInfoReader()

    /**
     * Any of these system broadcasts makes powerReceiver re-run refreshBatteryStatus, so turning
     * off Wi-Fi, toggling airplane mode or plugging in a charger updates the checklist at once.
     * BATTERY_CHANGED is a sticky broadcast, so registering with this filter also delivers the
     * current battery state immediately.
     */
    private val batteryIntentFilter = IntentFilter().apply {
        addAction("android.location.PROVIDERS_CHANGED")
        addAction("android.net.wifi.WIFI_STATE_CHANGED")
        addAction("android.intent.action.SIM_STATE_CHANGED")
        addAction("android.intent.action.AIRPLANE_MODE")
        addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        addAction("android.intent.action.BATTERY_CHANGED")
    }

    /**
     * Id returned by downloadFile for the GPU image. downloadReceiver ignores every completed
     * download whose id differs from this one.
     */
    private var downloadId: Long = 0

    /**
     * Maps a numeric status to display text: 1 gives "good" for the overall line and "normal" for
     * a component, 2 gives "failed", and any other value gives "could not test". For example, a
     * missing performanceEvent reaches this as 0 and shows "could not test".
     */
    private fun getStatusText(status: Int, isOverallStatus: Boolean = false): String {
        return when (status) {
            1 -> if (isOverallStatus) getString(R.string.good) else getString(R.string.serv_normal)
            2 -> getString(R.string.serv_failed)
            else -> getString(R.string.serv_status_could_not_test)
        }
    }

    /**
     * Rebuilds the instruction screen and requests the performance config again. Called from
     * onCreate and whenever a running test is aborted. It replaces the adapter with all three
     * items marked not done, then lets updateInstructionsStatus fill in the real states.
     */
    private fun showTestingView() {
        fetchPerformanceConfig()
        showTestLayout()
        binding?.rootLayout?.visibility = View.INVISIBLE
        binding?.frameContainer?.also { container ->
            if (container.indexOfChild(linearLayout) != -1) {
                container.removeView(linearLayout)
            }
            container.addView(linearLayout)
        }
        statusText = linearLayout.findViewById(R.id.statusText)

        instructionsRecycler = linearLayout.findViewById(R.id.instructions_list)
        val helpTextView = linearLayout.findViewById<TextView>(R.id.Help)

        helpTextView.setOnClickListener { onTooltipClick(it) }

        // The order matters: index 0 is the charger, 1 is battery level and 2 is write-settings.
        // These match the CheckType ordinals used in refreshBatteryStatus and the position that
        // handleStepAction reacts to. The 20 fills the percentage placeholder of the battery text.
        instructionsStatus = arrayListOf(
            getString(R.string.text_for_handset_charger),
            getString(R.string.charge_battery_to_20_percent, 20),
            getString(R.string.text_for_enable_settings_permission)
        )

        val items = ArrayList<InstructionsStatusAdapter.InstructionItem>()
        for (text in instructionsStatus) {
            items.add(InstructionsStatusAdapter.InstructionItem(text, false))
        }
        // A tap on a row passes its adapter position to handleStepAction.
        instructionsRecycler?.adapter = InstructionsStatusAdapter(items) { position ->
            handleStepAction(position)
        }

        // This is the first point where checkItems can be built, because instructionsStatus was
        // assigned just above.
        updateInstructionsStatus()
    }

    private fun onTooltipClick(v: View) {
        Tooltip(
            v,
            v.context.getString(R.string.serv_battery_tooltip),
            ContextCompat.getColor(v.context, R.color.serv_white)
        ).show()
    }

    /**
     * Presenter callbacks may arrive off the main thread, so all view work is posted with
     * runOnUiThread. The overall line always shows. Each of the battery, CPU and GPU sections is
     * filled when its part of the event exists and hidden otherwise.
     */
    private fun showPerformanceResultOnUi(performanceResult: PerformanceResult?) {
        runOnUiThread {
            setImmersiveMode()

            binding?.frameContainer?.addView(relativeLayout)
            binding?.rootLayout?.visibility = View.INVISIBLE
            relativeLayout.visibility = View.VISIBLE

            val performanceEvent = performanceResult?.performanceEvent

            setTextView(
                relativeLayout.findViewById<TextView>(R.id.tvOverallResult),
                getStatusText(
                    performanceEvent?.status ?: 0,
                    true
                )
            )

            // The battery line shows the numeric score rather than a status word.
            if (performanceEvent?.battery != null) {
                val title = getString(R.string.serv_battery_health_result)
                // toInt truncates, so a score of 87.6 is shown as 87 in the title's format
                // placeholder.
                val score = performanceEvent.battery?.score?.toInt() ?: 0
                setTextView(
                    relativeLayout.findViewById<TextView>(R.id.tvBatteryHealth),
                    title.format(score)
                )
            } else {
                relativeLayout.findViewById<LinearLayout>(R.id.batteryForm).visibility = View.GONE
            }

            // CPU and GPU lines show a status word from getStatusText, without the overall flag,
            // so status 1 reads "normal" here.
            if (performanceEvent?.cpu != null) {
                val title = getString(R.string.serv_cpu_score)
                val status = performanceEvent.cpu?.status ?: 0
                setTextView(
                    relativeLayout.findViewById<TextView>(R.id.tvCPUScore),
                    title.format(getStatusText(status))
                )
            } else {
                relativeLayout.findViewById<LinearLayout>(R.id.cpuForm).visibility = View.GONE
            }

            if (performanceEvent?.gpu != null) {
                val title = getString(R.string.serv_gpu_score)
                val status = performanceEvent.gpu?.status ?: 0
                setTextView(
                    relativeLayout.findViewById<TextView>(R.id.tvGpuScore),
                    title.format(getStatusText(status))
                )
            } else {
                relativeLayout.findViewById<LinearLayout>(R.id.gpuForm).visibility = View.GONE
            }

            val btnClosePerformanceResult =
                relativeLayout.findViewById<View>(R.id.btnClosePerformanceResult)
            // Closing the result returns the event, its test id and the overall status to the
            // caller. The status defaults to 0 when there is no event.
            btnClosePerformanceResult.setOnClickListener {
                finishWithResult(
                    performanceResult,
                    performanceResult?.wtg?.testid,
                    performanceResult?.performanceEvent?.status ?: 0
                )
            }
        }
    }

    private fun loadDeviceData() {}

    /**
     * Runs the presenter request through runNetworkDependentTask. The config is handled by the
     * showPerformanceConfig override.
     */
    private fun fetchPerformanceConfig() {
        runNetworkDependentTask({ presenter.getPerformanceInfo(readDeviceUtils) }, null)
    }

    /* Permissions & Settings */
    private fun requestWriteSettings() {
        // Without the write-settings permission this only flags the need and opens the system
        // permission screen. With the permission it applies the setting change, marks it for
        // restoring in stopTest, and re-evaluates the checklist.
        if (!CpuController.canWriteSettings(applicationContext)) {
            needsWriteSettings = true
            openWriteSettings()
        } else {
            settingsChanged = true
            CpuController.changeSettings(applicationContext)
            refreshBatteryStatus()
        }
    }

    /**
     * The package: URI opens the system write-settings screen for this app only. When the user
     * comes back, onResume runs refreshBatteryStatus, which picks up the new permission state.
     */
    private fun openWriteSettings() {
        if (!CpuController.canWriteSettings(applicationContext)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:$packageName")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Toast.makeText(this, R.string.auto_brigtness_permission, Toast.LENGTH_LONG).show()
            startActivity(intent)
        }
    }


    /**
     * When false, the charger and battery-level items can never block the test.
     */
    private var chargerCheckEnabled = true

    /* Instruction Logic */
    private fun refreshBatteryStatus(manualCheck: Boolean = true): Boolean {
        charging = batteryInfo.isCharging()
        powerConnected = batteryInfo.isPowerConnected()
        wifiEnabled = batteryInfo.isWifiEnabled()
        bluetoothEnabled = batteryInfo.isBluetoothEnabled()
        writeSettingsGranted = CpuController.isSettingEnabled(applicationContext)
        // The number of one-percent drops a run must record, stored by showPerformanceConfig with
        // 10 as its default. It is kept in the companion object.
        batteryDepletionPercentage =
            alrelioPref?.getInt("battery_depletion_percentage", 10)!!
        // Stored as a string and parsed to Long, with 200 used when the preference or alrelioPref
        // is absent.
        sleepIntervalMs =
            alrelioPref?.getString("battery_sleep_interval", "200")?.toLong() ?: 200L

        val level = batteryInfo.getBatteryLevel()!!

        if (chargerCheckEnabled) {
            checkItems[CheckType.CHARGER_CHECK.ordinal].setChecked(charging)
        } else {
            checkItems[CheckType.CHARGER_CHECK.ordinal].setChecked(false)
        }

        if (chargerCheckEnabled && manualCheck) {
            checkItems[CheckType.BATTERY_LEVEL_CHECK.ordinal].setChecked(level < 20.0f)
        } else {
            checkItems[CheckType.BATTERY_LEVEL_CHECK.ordinal].setChecked(false)
        }

        // Inverted: the item blocks while the app cannot write system settings.
        checkItems[CheckType.WRITE_SYSTEM_PERMISSION_CHECK.ordinal].setChecked(
            !CpuController.canWriteSettings(applicationContext)
        )

        updateInstructionsStatus()

        // The first blocking item decides the outcome. If a test is already running, it is torn
        // down: both unregisters are wrapped in tryIgnore because the receiver may already be
        // unregistered. The receiver state is cleared, load is stopped and the instruction screen
        // is rebuilt before telling the user.
        checkItems.forEach {
            if (it.isChecked()) {
                statusText?.setText(R.string.measuring_battery_percentage)
                statusText?.tag = R.string.measuring_battery_percentage
                if (testStarted) {
                    testStarted = false
                    tryIgnore {
                        unregisterReceiver(batteryInfoReceiver)
                    }
                    batteryInfoReceiver.reset()
                    testController.stop()
                    showTestLayout()
                    showTestingView()
                    showToastMessage(
                        context.getString(R.string.back_to_test_result),
                        true
                    )
                }
                return false
            }
        }

        // The string resource id is stored in the tag as well, so the text that is showing can be
        // identified later.
        statusText?.setText(R.string.text_for_stand_on_spot)
        statusText?.tag = R.string.text_for_stand_on_spot
        return true
    }

    /**
     * Only position 2, the write-settings row, has an action; taps on other rows do nothing.
     */
    private fun handleStepAction(flowAction: Int) {
        when (flowAction) {
            2 -> requestWriteSettings()
        }
    }

    /**
     * Tracks one checklist condition. The checked flag is true while that condition blocks the
     * test.
     */
    class CheckItem(private var checked: Boolean, private val label: String) {
        fun isChecked(): Boolean = checked
        fun setChecked(value: Boolean) {
            checked = value
        }
    }

    /**
     * Ordinals index checkItems, which holds one entry per instruction string.
     */
    enum class CheckType {
        CHARGER_CHECK,
        BATTERY_LEVEL_CHECK,
        WRITE_SYSTEM_PERMISSION_CHECK,
        AUTO_BRIGHTNESS_CHECK
    }

    /**
     * Built once, from the instruction list that is current at first access. Later changes to
     * instructionsStatus do not rebuild it.
     */
    private val checkItems: ArrayList<CheckItem> by lazy {
        ArrayList(instructionsStatus.map { CheckItem(false, it) })
    }
    /**
     * Instructions at these indices are flagged to the adapter through the third InstructionItem
     * argument.
     */
    private val optionalItemIndices = intArrayOf(2, 3)

    /**
     * Replaces the adapter's items with one entry per instruction, marked done when its CheckItem
     * does not block. notifyDataSetChanged then redraws every row. Nothing happens if the recycler
     * or its adapter is not set up yet.
     */
    private fun updateInstructionsStatus() {
        instructionsRecycler?.adapter?.let { adapter ->
            if (adapter is InstructionsStatusAdapter) {
                adapter.items.apply {
                    clear()
                    instructionsStatus.forEachIndexed { idx, text ->
                        add(
                            InstructionsStatusAdapter.InstructionItem(
                                text,
                                !checkItems[idx].isChecked(),
                                idx in optionalItemIndices
                            )
                        )
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * When a precondition blocks, the user only gets a toast. Otherwise the test starts: settings
     * are applied, the progress view is shown and both receivers are registered. BATTERY_CHANGED
     * is sticky, so batteryInfoReceiver gets the current level right away and uses it as the run's
     * baseline.
     */
    private fun startTestClick(v: View) {
        if (!testReady && !refreshBatteryStatus()) {
            showToastMessage(getString(R.string.unable_to_auto_change_brightness_test), true)
        } else {
            requestWriteSettings()

            linearLayout.visibility = View.GONE
            binding?.rootLayout?.visibility = View.VISIBLE
            registerReceiver(
                batteryInfoReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )
            registerReceiver(
                powerReceiver,
                batteryIntentFilter
            )

            enterFullscreen()

            showPerformanceStatusBar()

            binding?.squareImage?.let { imageView ->
                imageView.setImageResource(R.drawable.ic_battery)
                imageView.startAnimatingIfNotLowRam()
            }

            // Load starts only after the receivers are registered. testStarted set to true enables
            // the abort paths in onResume and refreshBatteryStatus.
            testController.start()
            BackgroundLoad().start()
            testStarted = true
        }
    }

    private fun showTestLayout() {
        linearLayout.visibility = View.VISIBLE
        binding?.rootLayout?.visibility = View.INVISIBLE
    }

    /**
     * Lazy, so the reader is created on first use and not when the activity is constructed.
     */
    private val batteryInfo: BatteryInfoReader by lazy { BatteryInfoReader(this) }

    private fun setTextView(textView: TextView, text: String) {
        textView.text = text
    }

    /**
     * Called from the battery receiver, so the update is posted to the UI thread. For example, 3
     * recorded drops against a target of 10 shows 3 out of 10.
     */
    fun showProgressUpdate(progress: Int, max: Int) {
        runOnUiThread {
            binding?.progressIndicator?.visibility = View.VISIBLE
            binding?.progressIndicator?.setMaxProgressValue(max.toFloat())
            binding?.progressIndicator?.setProgress(progress.toFloat())
        }
    }

    /**
     * The loop lives in lifecycleScope, so it is cancelled when the activity's lifecycle ends;
     * each tip stays on screen for 5000 ms. Every call launches another loop.
     */
    private fun startAnimation() {
        lifecycleScope.launch {
            val tips = resources?.getStringArray(R.array.example_array)
            // Cycles through the tips for as long as the screen lives
            while (true) {
                tips?.forEach {
                    binding?.titleText?.text = it
                    delay(5000)
                }
            }
        }
    }

    /**
     * Passes the status, test id and event back as extras with RESULT_OK, then closes. A cancel
     * from the bottom sheet arrives here with null, 0 and 0.
     */
    private fun finishWithResult(performanceResult: PerformanceResult?, id: Int?, status: Int) {
        Logger.log("Status: $status")
        val resultIntent = Intent()
        resultIntent.putExtra("status", status)
        resultIntent.putExtra("PerformanceTestID", id)
        resultIntent.putExtra("PerformanceTestEvent", performanceResult?.performanceEvent)

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Made non-cancelable, so the sheet can only be left through one of its buttons: the left one
     * ends the activity and the right one dismisses the sheet.
     */
    private fun showStickyBottomSheet(mBottomsheetInfo: BottomSheetInfo) {
        stickyDialog = getStickyBottomsheet(this, null, mBottomsheetInfo, false, this, featureParameter)
        stickyDialog?.setCancelable(false)
        stickyDialog?.show()
    }


    /**
     * Restores settings only if this run changed them. Both receiver unregisters are tolerant of a
     * receiver that was never registered, so this can run from the result path, onDestroy or the
     * receiver's error handler in any state.
     */
    private fun stopTest() {
        if (settingsChanged) {
            CpuController.restoreSettings(applicationContext)
        }
        unregisterBatteryReceiver()
        if (testStarted) testController.stop()

        tryIgnore { unregisterReceiver(powerReceiver) }
    }

    /**
     * Does not call super, so Back never closes the screen directly; the user has to confirm
     * through the bottom sheet.
     */
    override fun onBackPressed() {
        val mBottomsheetInfo = BottomSheetInfo()
        mBottomsheetInfo.title = (getString(R.string.like_to_cancel_the_process))
        mBottomsheetInfo.btnRightText = (getString(R.string.not_cancel_process))
        mBottomsheetInfo.btnLeftText = (getString(R.string.cancel_process))
        showStickyBottomSheet(mBottomsheetInfo)
    }

    private fun unregisterBatteryReceiver() {
        tryIgnore { unregisterReceiver(batteryInfoReceiver) }
    }

    fun showPerformanceStatusBar() {
        binding?.subtitleText?.visibility = View.VISIBLE
        startAnimation()
    }

    /**
     * testCompleted is set before the UI changes, so a later onResume does not reset the screen.
     * stopTest then releases the receivers and any changed settings.
     */
    override fun showPerformanceResult(performanceResult: PerformanceResult?) {
        testCompleted = true
        MediaPlayer.create(this, R.raw.zapsplat_cartoon_text_pop_up_43577).start()

        showPerformanceResultOnUi(performanceResult)
        stopTest()

    }

    /**
     * Saves the depletion target, then keeps the start button disabled until the GPU image is
     * ready. A download id of -1 is handled at once, inside this method, instead of waiting for
     * the download-complete broadcast. If GpuCycleMonitor.prepare throws, the button stays
     * disabled and a toast is shown.
     */
    override fun showPerformanceConfig(config: PerformanceConfig?) {
        alrelioPref?.putInt("battery_depletion_percentage", config?.hints?.depletionToPer ?: 10)
        val startButton = linearLayout.findViewById<View>(R.id.btnStartTest)
        val downloader = linearLayout.findViewById<View>(R.id.downLoader)
        startButton.isEnabled = false
        downloader.visibility = View.VISIBLE
        startButton.setOnClickListener { view -> startTestClick(view) }
        registerReceiver(
            powerReceiver,
            batteryIntentFilter
        )

        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // Only a config that carries a GPU image URL enables the start button; without one the
        // button stays disabled.
        config?.hints?.gpuimage?.let {
            downloadId = downloadFile(it, context, this, gpuImageFileName)
            if (downloadId == -1L) {
                try {
                    downloader.visibility = View.GONE
                    GpuCycleMonitor.prepare(context)
                    startButton.isEnabled = true
                } catch (e: Exception) {
                    showToastMessage(getString(R.string.image_download_failed), true)
                    startButton.isEnabled = false

                }
            }
        }
    }

    override fun initView() {

    }

    override fun getBaseView(): BaseView = this

    override fun showToastMessage(message: String?, isShort: Boolean) {
        alrelioToast(message, 0, isShort)
    }

    override fun showProgress() {
        showLoadingDialog("", false)
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_diagnosis_progress
    }

    override fun onClickLeft(any: Any?) {
        finishWithResult(null, 0, 0)
    }

    override fun onClickRight(any: Any?) {
        stickyDialog?.dismiss()
    }

    /**
     * Reads the extras written by createIntent, sets up the toolbar, records the current setting
     * value and builds the instruction screen, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureParameter = intent.getParcelableExtra("diagnosis_feature_parameter")
        val displayName = intent.getStringExtra("display_name")

        initToolbar(
            displayName ?: "",
            R.color.servwhite,
            R.color.servblack,
            R.drawable.serv_hor_logo,
            null
        )

        loadDeviceData()
        // Read before showTestingView, so it captures the value from before any change made by the
        // test.
        lastPerformanceStatus = CpuController.readSetting(applicationContext)
        showTestingView()
    }

    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    /**
     * Runs stopTest before super.onDestroy so that receivers and changed settings are released
     * while the activity is still valid.
     */
    override fun onDestroy() {
        stopTest()
        // downloadReceiver is only registered in showPerformanceConfig; if the config never
        // arrived the unregister is ignored, like the other receivers wrapped in tryIgnore.
        tryIgnore { unregisterReceiver(downloadReceiver) }
        super.onDestroy()
    }

    /**
     * The keep-screen-on flag is held only while the activity is in the foreground; onResume adds
     * it back.
     */
    override fun onPause() {
        setImmersiveMode()
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Unless a result is already showing, returning to the screen aborts any run in progress and
     * shows the instruction view again. This includes coming back from the write-settings screen.
     * The checklist is then re-evaluated as a manual check.
     */
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        currentActivity = this
        if (testCompleted) {
            return
        }
        if (testStarted) {
            testStarted = false
            unregisterBatteryReceiver()
            testController.stop()
            showTestLayout()
            showTestingView()
            batteryInfoReceiver.reset()
        }
        refreshBatteryStatus()
    }


    /* PowerReceiver for charger connections */
    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshBatteryStatus(!testStarted)
            updateInstructionsStatus()
        }
    }

    /**
     * A single instance for the activity's lifetime; reset clears its samples so a later run
     * starts from a fresh baseline.
     */
    private val batteryInfoReceiver = BatteryInfoReceiver()

    /**
     * Turns BATTERY_CHANGED broadcasts into timed samples. The first event sets a baseline one
     * percent below the starting level. Reaching that baseline starts the clock, and each later
     * drop records the seconds since the previous one. It stops once the configured number of
     * drops is reached.
     */
    inner class BatteryInfoReceiver : BroadcastReceiver() {
        private var firstEvent = true
        private var depletionNotStarted = true
        private var levelAtStart: Int = 0
        private var lastLevel = 0
        private val levels = mutableListOf<BatteryLevel>()
        private var averageStepTime: Long = -1
        private var lastTimestamp: Long = -1
        private var resultStarted = false

        // Clears the baseline, samples and timing, so the next event is treated as the first one
        // of a new run.
        fun reset() {
            firstEvent = true
            levelAtStart = 0
            lastLevel = 0
            levels.clear()
            averageStepTime = -1
            lastTimestamp = -1
        }

        override fun onReceive(arg0: Context, intent: Intent) {
            try {
                // BatteryManager reports temperature in tenths of a degree Celsius. Integer
                // division by 10 turns 312 into 31; a missing extra gives -1 / 10 = 0.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10

                // The stress load follows the battery temperature.
                testController.setLoadLevel(temperature)
                // Baseline example: a start at 80 percent sets levelAtStart to 79. Reaching 79
                // restarts the clock, and the first sample is recorded at 78. This leaves out the
                // partial percent that was already under way when the test began.
                if (firstEvent) {
                    Logger.log("$logTag level :$level FirstTime: $levelAtStart")

                    levelAtStart = level - 1
                    firstEvent = false
                    lastTimestamp = Date().time
                    showProgressUpdate(0, batteryDepletionPercentage)

                    lastProgress = levelTracker.read()
                } else if (level < levelAtStart && lastLevel != level) {
                    levels += BatteryLevel(
                        TimeUnit.MILLISECONDS.toSeconds(Date().time - lastTimestamp),
                        level.toFloat(),
                        temperature.toFloat()
                    )
                    Logger.log("$logTag Battery level: $level levelList: ${levels.size} ${levels.last()}")
                    lastLevel = level
                    lastTimestamp = Date().time
                } else if (level == levelAtStart && depletionNotStarted) {
                    Logger.log("$logTag level :$level DepletionCalcNotStarted ")
                    depletionNotStarted = false
                    lastTimestamp = Date().time
                }
                // Average seconds per one-percent drop, which needs at least two samples. For
                // example, samples of 120, 130 and 140 s give 390 / 3 = 130.
                if (levels.size > 1) {
                    averageStepTime = levels.sumOf { it.timestamp.toInt() }.toLong() / levels.size
                }
                if (averageStepTime > 0) {
                    // Remaining time is the average step multiplied by the drops still needed. For
                    // example, 130 × (10 − 3) = 910 s = 15 min, shown as 16 because of the added
                    // 1. Estimates of 30 minutes or more show a fixed message with 30 instead.
                    val remainingTimeInSec =
                        averageStepTime * (batteryDepletionPercentage - levels.size)
                    val remainingTimeInMinutes = remainingTimeInSec / 60
                    with(binding?.subtitleText) {
                        this?.text =
                            if (remainingTimeInMinutes < 30) {
                                String.format(
                                    getString(R.string.serv_battery_remaining),
                                    1 + remainingTimeInMinutes
                                )
                            } else {
                                getString(
                                    R.string.text_for_before_charger,

                                    30
                                )
                            }
                    }
                    Logger.log("$logTag % Battery Depletion + $batteryDepletionPercentage + levelList + ${levels.size} Remaining: $remainingTimeInSec Remaining Min $remainingTimeInMinutes")

                    showProgressUpdate(levels.size, batteryDepletionPercentage)
                } else {
                    binding?.subtitleText?.text = getString(R.string.text_for_before_charger, 30)
                }
                // Once the configured number of points has been depleted, the result is built on a
                // separate thread; the receiver is unregistered first and the branch runs only
                // once.
                if (levels.size >= batteryDepletionPercentage && !resultStarted) {
                    resultStarted = true
                    unregisterBatteryReceiver()
                    synchronized(this) {
                        thread {
                            val cpuCycleList = testController.getCpuCycles()
                            val gpuCycleList = testController.getGpuCycles()
                            testController.stop()
                            // Runs from the last entry down to index 1, so each entry gets the gap
                            // to the one before it; index 0 is left unchanged. For example,
                            // timestamps 1000, 1600 and 2500 give diffs of 900 at index 2 and 600
                            // at index 1.
                            for (i in cpuCycleList.size - 1 downTo 1) {

                                cpuCycleList[i].timeDiff =
                                    (cpuCycleList[i].timeStamp - cpuCycleList[i - 1].timeStamp).toInt()
                            }
                            for (i in gpuCycleList.size - 1 downTo 1) {

                                gpuCycleList[i].timeDiff =
                                    (gpuCycleList[i].timeStamp - gpuCycleList[i - 1].timeStamp).toInt()
                            }


                            // The tag set comes from the BatteryHealthTag constant named by the
                            // feature's unique key, split on commas. An unknown or missing key
                            // makes valueOf throw, and then the Default constant is used.
                            val tags = ArrayList<String>()
                            try {
                                tags.addAll(
                                    BatteryHealthTag.valueOf(
                                        featureParameter?.uniqueIdentifier?.uniqueKey
                                            ?: BatteryHealthTag.Default.name
                                    )
                                        .toString().split(",")
                                )
                            } catch (e: Exception) {
                                tags.addAll(
                                    BatteryHealthTag.valueOf(BatteryHealthTag.Default.name)
                                        .toString().split(",")
                                )
                            }
                            // Collects the OS battery information, which goes into the result as
                            // its first argument.
                            val osBatteryInfo = batteryInfo.getOsBatteryInfo()

                            // Total depletion time is the sum of the per-step times
                            var depletionTime = 0L

                            for (batteryLevel in levels)
                                depletionTime += batteryLevel.timestamp
                            // Bundles the OS info, total depletion time, number of drops, tracker
                            // readings, per-drop samples and cycle lists. A sample missing its
                            // temperature or level is reported as -1.
                            val batteryTestResult = PerformanceComment(
                                osBatteryInfo,
                                depletionTime,
                                levels.size.toLong(),
                                levelTracker.getReadings(),
                                levels.map {
                                    BatteryLevelReport(
                                        it.timestamp,
                                        it.batteryTemperature?.toLong() ?: -1,
                                        it.batteryLevel?.toLong() ?: -1
                                    )
                                },
                                cpuCycleList,
                                gpuCycleList,
                                tag = tags
                            ).apply {
                                normalizedTime = this.depletionTime * 100 / depletionRange
                            }
                            unregisterBatteryReceiver()
                            testController.stop()

                            Logger.log("$logTag  Finish Test : batteryTestResult: $batteryTestResult")
                            // The evaluation request is started from the main thread, and its
                            // result is shown through the showPerformanceResult override.
                            runOnUiThread {
                                runNetworkDependentTask(
                                    {
                                        presenter.evaluateDevicePerformance(
                                            featureParameter?.productUniqueId,
                                            readDeviceUtils,
                                            batteryTestResult
                                        )
                                    }, null,
                                )
                            }

                            CoroutineScope(Dispatchers.Default).launch {
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                // Any exception while handling a battery event stops the whole test, including
                // load, receivers and changed settings.
                stopTest()
            }
        }
    }

    /**
     * DownloadManager announces completion of every download, so only the one matching downloadId
     * is acted on. Success prepares GpuCycleMonitor and enables the start button; a failure during
     * preparation keeps the button disabled.
     */
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadId == referenceId) {
                try {
                    linearLayout.findViewById<View>(R.id.downLoader).visibility = View.GONE
                    GpuCycleMonitor.prepare(context)

                    linearLayout.findViewById<View>(R.id.btnStartTest).isEnabled = true
                } catch (e: Exception) {
                    showToastMessage(getString(R.string.image_download_failed), true)
                    linearLayout.findViewById<View>(R.id.btnStartTest).isEnabled = false

                }
            }
        }
    }

    companion object {

        /**
         * Companion fields are shared by every instance of the activity, so their values outlive a
         * single screen. The depletion target and interval are reloaded from preferences on each
         * refreshBatteryStatus.
         */
        private var gpuImageFileName = "image_gpu.jpg"
        private var batteryDepletionPercentage = 10
        private var sleepIntervalMs = 200L

        /**
         * Builds the launch intent with the two extras that onCreate reads back under the same
         * keys.
         */
        fun createIntent(
            context: android.content.Context,
            diagnosisFeatureParameter: DiagnosisFeatureParameter,
            displayName: String,
        ): android.content.Intent =
            android.content.Intent(
                context,
                BatteryHealthActivity::class.java
            ).apply {
                putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter)
                putExtra("display_name", displayName)
            }

        /**
         * Exposes the file name that showPerformanceConfig passes to downloadFile.
         */
        fun getGpuImageName(): String = gpuImageFileName
    }

    /**
     * Prefix added to every Logger line written by BatteryInfoReceiver.
     */
    private val logTag = "${Companion::class.java.simpleName} ::: "

}
