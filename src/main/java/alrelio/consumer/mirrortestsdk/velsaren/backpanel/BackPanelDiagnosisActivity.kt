/*
 * Guides the user to hold a phone, found in the camera preview by the PhoneAnalyser, close enough
 * to the camera, then captures one frame and uploads it through the injected presenter. Extras
 * read in onCreate supply the thresholds. resetState re-arms the accelerometer and light sensor,
 * whose readings feed the shake check, the low-light warning and the debug data. Pressing start
 * leads to onImageCaptured, which either reports shaking or converts the frame and passes it to
 * startCaptureFlow for upload. The presenter answers through the view callbacks, which open bottom
 * sheets or dialog fragments that either restart the flow or finish with a status sent to
 * CrackScreenIntroActivity.
 */
package alrelio.consumer.mirrortestsdk.velsaren.backpanel

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.Logger
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.RawResources
import app.resources.StringResources
import app.resources.ViewIds
import app.velsaren.ui.VelsaRenActionListener
import app.velsaren.ui.IssueDetailDialogFragment
import app.velsaren.ui.ResultDialogFragment
import app.backpanel.BackPanelDiagnosisPresenter
import app.backpanel.MirrorTestView
import app.binding.BackPanelDiagnosisBinding
import java.io.File
import javax.inject.Inject
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.common.constants.TEST_FAILED
import alrelio.base.sdk.base.fragment.FragmentInteractor
import alrelio.base.sdk.base.fragment.ScreenAttentionInstructionFragment
import alrelio.base.sdk.common.customViews.Tooltip
import alrelio.base.sdk.util.getVibrator
import alrelio.base.sdk.util.vibrateCompat
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.getPictureBitmapFromBytes
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue

/**
 * Registers itself as the SensorEventListener, so onSensorChanged receives events from both the
 * accelerometer and the light sensor and tells them apart by sensor type.
 */
class BackPanelDiagnosisActivity : AbstractCameraXActivity<BackPanelDiagnosisBinding>(), MirrorTestView,
    SensorEventListener {
    /**
     * Supplies backPanelDistanceThresh, shakeThreshold, lightThresholdMin and the cropped-upload
     * flag; when it is null each use falls back to its own default (0, 2.0, 4, full image).
     */
    private var crackDConfig: CrackDConfig? = null
    private var detectionParameters: VelsaRenParameters? = null
    private var deviceCharacteristics: DeviceCharacteristics? = null
    private var debugData: HashMap<String, String?>? = null

    private var vibrator: Vibrator? = null
    @JvmField
    @Inject
    var presenter: BackPanelDiagnosisPresenter? = null
    private var sensorManager: SensorManager? = null
    private var lightSensor: Sensor? = null
    /**
     * Index 0 holds the newest light reading and index 1 the one before it, so the low-light
     * warning needs two low readings in a row.
     */
    private var lightValues: FloatArray? = null
    private var accelerometerSensor: Sensor? = null
    /**
     * Start holds the accelerometer values from the first event after the image-captured flag is
     * set; current holds the latest event. isShaking compares the two.
     */
    private var startAccelerometerValues: FloatArray? = null
    private var currentAccelerometerValues: FloatArray? = null
    private var fullBitmap: Bitmap? = null
    private var croppedBitmap: Bitmap? = null
    private var uuid: String? = null
    /**
     * Ensures startAccelerometerValues is taken only once per attempt; resetState clears it for
     * the next attempt.
     */
    private var accelerometerCaptured = false
    /**
     * Blocks repeated start-button presses until resetState clears it, for example through
     * restart.
     */
    private var captureInProgress = false
    private var captureTimer: CountDownTimer? = null
    /**
     * Set by the presenter through onResultText; when non-empty it replaces the distance hints
     * chosen in updateDistanceIndicator.
     */
    private var instructionText = ""
    /**
     * resetState does not reset this, so the "distance reached" phrase is spoken at most once per
     * activity instance.
     */
    private var firstDistanceHint = true

    /**
     * Starts the top bounce animation; the listener set in initView keeps it oscillating from then
     * on.
     */
    override fun onCameraReady() {
        (binding?.topMotionLayout as MotionLayout).transitionToEnd()
    }
    private fun startCaptureFlow() {
        showProgress()
        // Unregistering here freezes the sensor readings that populateDebugData has already copied
        // for this upload.
        unregisterSensors()
        vibrate()
        MediaPlayer.create(this, RawResources.captureSound).start()
        // croppedBitmap is the latest PhoneAnalyser crop from onAnalysisResult, and fullBitmap is
        // the frame just captured. If the flag is set but no analysis result has arrived yet, null
        // is uploaded.
        val bitmap = if (crackDConfig?.shouldUploadCroppedImage == true) croppedBitmap else fullBitmap
        presenter?.uploadBackPanel(bitmap)
    }

    override fun getLayoutId(): Int = LayoutIds.activityLayout

    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    override fun getBaseView(): BaseView {
        return this
    }

    override fun initView() {
        toolbar.visibility = View.GONE
        resetState()
        // Each completed transition starts the opposite one, so both motion layouts bounce between
        // the bounceStart and bounceEnd states until hidden.
        binding?.topMotionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == ViewIds.bounceStart) {
                    motionLayout.transitionToEnd()
                } else if (currentId == ViewIds.bounceEnd) {
                    motionLayout.transitionToStart()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        binding?.bottomMotionLayout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == ViewIds.bounceStart) {
                    motionLayout.transitionToEnd()
                } else if (currentId == ViewIds.bounceEnd) {
                    motionLayout.transitionToStart()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        // Camera startup is asynchronous; onCameraReady and the analyser callbacks arrive later.
        startCameraIfPermitted()
        // The captureInProgress guard keeps one capture per attempt; only resetState, through
        // restart or a dialog that restarts, allows another.
        binding.startButton.setOnClickListener(View.OnClickListener { v: View? ->
            if (captureInProgress) {
                return@OnClickListener
            }
            captureInProgress = true
            // Focuses on the phone, then takes the picture (onImageCaptured).
            captureImageWithAI()
        })
        // Restarting before the tooltip discards any half-finished attempt, so the tooltip's
        // instruction applies to a fresh capture.
        binding?.instructionButton?.setOnClickListener({ v ->
            restart()
            Tooltip(
                v,
                getString(StringResources.backPanelVoiceInstruction),
                ContextCompat.getColor(v.context, ColorResources.tooltipColor)
            ).show()
        })
        val screenAttentionInstructionFragment = ScreenAttentionInstructionFragment.newInstance(2)
        screenAttentionInstructionFragment.show(supportFragmentManager, "AttentionInstruction")
        // Runs the intro sequence. After 5 seconds the attention dialog is dismissed and the
        // instruction is spoken. A second timer then waits 5 more seconds, roughly 10 seconds
        // after initView, before hiding the top animation and moving the bottom one. The tick
        // callbacks are unused.
        captureTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {
            }

            override fun onFinish() {
                this@BackPanelDiagnosisActivity.dismissDialog(
                    this@BackPanelDiagnosisActivity.supportFragmentManager.findFragmentByTag("AttentionInstruction")
                )
                this@BackPanelDiagnosisActivity.say(getString(StringResources.backPanelVoiceInstruction))
                // Reassigning captureTimer lets onDestroy cancel whichever of the two timers is
                // currently running.
                captureTimer = object : CountDownTimer(5000, 3000) {
                    override fun onTick(l: Long) {
                    }

                    override fun onFinish() {
                        binding?.topMotionLayout?.visibility = View.GONE
                        (binding?.bottomMotionLayout as MotionLayout).transitionToEnd()
                    }
                }
                captureTimer?.start()
            }
        }
        captureTimer!!.start()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The extras must be read before initView, because later callbacks read the config and
        // parameters they hold.
        if (getIntent() != null) {
            readIntentExtras()
        }
        // The sensors are fetched before initView because initView calls resetState, which
        // registers them. In the other order registerSensors would find null sensors and register
        // nothing.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // getDefaultSensor returns null when the device lacks the sensor. registerSensors then
        // registers neither sensor, so no readings or low-light warnings occur.
        lightSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen awake while the user holds the phone to the camera.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun readIntentExtras() {
        // These keys must match the ones written in createIntent, or the fields stay null and the
        // defaults apply.
        detectionParameters =
            getIntent().getParcelableExtra<VelsaRenParameters?>("crackedDetectionParameters")
        crackDConfig = getIntent().getParcelableExtra<CrackDConfig?>("crackDConfig")
        deviceCharacteristics = getIntent().getParcelableExtra<DeviceCharacteristics?>("deviceCharacteristics")
    }

    /**
     * Clears the per-attempt state: a fresh debug map, both flags, zeroed sensor arrays and the
     * cached crop. It then re-registers the sensors, which startCaptureFlow unregistered.
     * fullBitmap is kept until the next capture overwrites it.
     */
    private fun resetState() {
        debugData = HashMap<String, String?>()
        setImageCaptured(false)
        captureInProgress = false
        croppedBitmap = null
        startAccelerometerValues = FloatArray(3)
        currentAccelerometerValues = FloatArray(3)
        lightValues = FloatArray(2)
        accelerometerCaptured = false
        registerSensors()
    }

    override fun onImageCaptured() {
        Logger.debug("In captureImage")
        // The capture callback may arrive off the main thread, so the work moves to the UI thread,
        // where views and dialogs are touched.
        captureImage(false) { imageProxy ->
            runOnUiThread(Runnable {
                // A shaking capture is rejected before decoding. The proxy is still closed so the
                // camera can deliver later images.
                if (isShaking()) {
                    reportStatus(1)
                    imageProxy.close()
                    return@Runnable
                }
                val bitmap: Bitmap? = convertImageToBitmap(imageProxy)
                fullBitmap = bitmap
                populateDebugData()
                imageProxy.close()
                startCaptureFlow()
            })
        }
    }

    /**
     * Copies the whole buffer of the first plane, sized by its capacity, into a byte array and
     * passes a copy to the bitmap helper.
     */
    private fun convertImageToBitmap(imageProxy: ImageProxy): Bitmap? {
        val byteBuffer = imageProxy.planes[0].buffer
        val bArr = ByteArray(byteBuffer.capacity())
        byteBuffer[bArr]
        return getPictureBitmapFromBytes(bArr.copyOf())
    }

    private fun registerSensors() {
        val sensorManager = this.sensorManager
        val sensor = accelerometerSensor
        val sensor2 = lightSensor
        // Neither listener is registered unless both sensors exist.
        if (sensorManager != null && sensor != null && sensor2 != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            sensorManager.registerListener(this, sensor2, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * Fetches the vibrator again on each call and keeps it in the field so cancelVibration can
     * stop it later.
     */
    private fun vibrate() {
        val context = this.context
        vibrator = getVibrator(context)
        val vibrator = this.vibrator
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrateCompat(100L, 100)
        }
    }

    private fun cancelVibration() {
        if (vibrator != null) {
            vibrator?.cancel()
            vibrator = null
        }
    }

    private fun unregisterSensors() {
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    /**
     * Builds a non-cancelable bottom sheet from the presenter's texts. An empty description or
     * button text hides that view, and SUCCESS_CODE swaps the title for the scanned-model block.
     * The dialog is stored in the shared dialog field that onDestroy dismisses.
     */
    override fun showCrackDialog(
        bottomSheetId: Int, title: String, description: String, buttonLeft: String, buttonRight: String,
        statusCode: Int, mirrorTestReferenceId: String, runnable: Runnable?
    ) {
        val hashMap = HashMap<String, Any>()
        hashMap.put("bottom_sheet_id", bottomSheetId)
        hashMap.put("mirror_test_id", mirrorTestReferenceId)
        var customViewLayout = LayoutInflater.from(context)
            .inflate(LayoutIds.crackBottomSheet, null, false)
        val titleView = customViewLayout.findViewById<TextView>(ViewIds.titleText)
        val scannedModelDetailsNew = customViewLayout.findViewById<LinearLayout>(ViewIds.scannedModelDetails)
        titleView.text = title
        if (statusCode == SUCCESS_CODE) {
            titleView.visibility = View.GONE
            scannedModelDetailsNew.visibility = View.VISIBLE
        }

        val descriptionText = customViewLayout.findViewById<TextView>(ViewIds.descriptionText)
        descriptionText.text = description
        val rightButton = customViewLayout.findViewById<Button>(ViewIds.rightButton)
        rightButton.text = buttonRight
        val leftButton = customViewLayout.findViewById<Button>(ViewIds.leftButton)
        leftButton.text = buttonLeft
        val iconImage = customViewLayout.findViewById<ImageView>(ViewIds.iconImage)
        val scannedModelYearTextView = customViewLayout.findViewById<TextView>(ViewIds.scannedModelYearText)
        iconImage.visibility = View.GONE
        scannedModelYearTextView.visibility = View.GONE

        descriptionText.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        rightButton.visibility = if (TextUtils.isEmpty(buttonRight)) View.GONE else View.VISIBLE
        leftButton.visibility = if (TextUtils.isEmpty(buttonLeft)) View.GONE else View.VISIBLE

        // The left button always ends the activity without reporting a status.
        leftButton.setOnClickListener({ v ->
            dialog?.dismiss()
            this@BackPanelDiagnosisActivity.finish()
        })
        // Precedence: a supplied runnable wins; otherwise an empty reference id restarts the
        // capture; otherwise the status is reported and the activity finishes.
        rightButton.setOnClickListener({ v ->
            dialog?.dismiss()
            if (runnable != null) {
                runnable.run()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(mirrorTestReferenceId)) {
                hideProgress()
                stopSpeaking()
                this@BackPanelDiagnosisActivity.restart()
                return@setOnClickListener
            }
            finishWithStatus(statusCode, mirrorTestReferenceId)
        })
        val bottomSheetDialog = BottomSheetDialog(context)
        dialog = bottomSheetDialog
        bottomSheetDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetDialog.setContentView(customViewLayout)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // The sheet is shown only while the progress overlay is not visible; when binding or
        // progressLayout is null the comparison fails and it is not shown.
        if (!isFinishing() && binding?.progressLayout?.isShown() == false) {
            dialog.show()
        }
    }

    override fun showToastMessage(message: String?, status: Boolean) {
        alrelioToast(message, 1, status)
    }

    override fun showTitle(uuid: String?) {
        // Kept for finishWithStatus, which passes it on as the test uuid (an empty string when
        // null).
        this.uuid = uuid
    }

    override fun onResultText(result: String) {
        instructionText = result
    }

    override fun showMessage(message: String?) {
        say(message)
    }

    override fun getVelsaRenParameters(): VelsaRenParameters? {
        return detectionParameters
    }

    override fun getDebugData(): HashMap<String, String?>? {
        return debugData
    }

    /**
     * The two empty strings go to the presenter as the dialog's extra texts; the code picks the
     * dialog.
     */
    fun reportStatus(i: Int) {
        presenter?.showErrorDialog(i, "", "")
    }

    /**
     * Reports the result only when a CrackScreenIntroActivity instance exists; otherwise this
     * activity stays open and nothing is reported.
     */
    private fun finishWithStatus(statusCode: Int, mirrorTestId: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap.put("uuid", uuid)
        hashMap.put("mirror_test_id", mirrorTestId)
        hashMap.put("status_code", statusCode)
        if (CrackScreenIntroActivity.getInstance() != null) {
            CrackScreenIntroActivity.getInstance()?.onTestCompleted(statusCode, uuid ?: "", mirrorTestId, null)
            finish()
        }
    }

    override fun showProgress() {
        binding?.progressLayout?.visibility = View.VISIBLE
        binding?.startButton?.visibility = View.GONE
    }

    override fun hideProgress() {
        binding?.progressLayout?.visibility = View.GONE
        binding?.startButton?.visibility = View.VISIBLE
    }

    /**
     * Only PhoneAnalyser results are handled. Each one replaces croppedBitmap, and a RectF result
     * updates all four distance indicators with the same ratio.
     */
    override fun onAnalysisResult(keyName: String, result: Any, bitmap: Bitmap?, size: Size?, value: Float?) {
        if (keyName.contentEquals("PhoneAnalyser")) {
            croppedBitmap = bitmap
            if (result is RectF) {
                val rectF = result
                // Share of the camera frame covered by the detected phone
                val area = (rectF.bottom - rectF.top) * (rectF.right - rectF.left)
                // Example: a 600x800 rect in a 1080x1920 frame gives 480000 / 2073600 ≈ 0.23. With
                // a null size the divisor is 0, which gives NaN when the area is also 0.
                val areaRatio = area / (if (size != null) (size.height * size.width).toFloat() else 0.0f)
                updateDistanceIndicator(areaRatio, binding?.distanceIndicatorB)
                updateDistanceIndicator(areaRatio, binding?.distanceIndicatorD)
                updateDistanceIndicator(areaRatio, binding?.distanceIndicatorC)
                updateDistanceIndicator(areaRatio, binding?.distanceIndicatorA)
            }
        }
    }

    /**
     * The analyser name listed here is the key that onAnalysisResult checks for.
     */
    override val initDetails: AbstractCameraXActivity.CameraXInitDetails get() {
        return AbstractCameraXActivity.CameraXInitDetails(
            arrayListOf("PhoneAnalyser"),
            false,
            binding?.previewView,
            false
        )
    }

    /**
     * The threshold defaults to 0 when there is no config, so any positive ratio counts as close
     * enough. The indicator turns the reached color above the threshold and the far color
     * otherwise.
     */
    private fun updateDistanceIndicator(areaRatio: Float, imageView: ImageView?) {
        val backPanelDistanceThresh = crackDConfig?.backPanelDistanceThresh ?: 0.0f
        var instruction: String = instructionText
        if (imageView != null) {
            imageView.setColorFilter(
                ContextCompat.getColor(
                    context,
                    if (areaRatio > backPanelDistanceThresh) ColorResources.distanceReachedColor else ColorResources.distanceFarColor
                ), PorterDuff.Mode.SRC_IN
            )
        }
        if (instruction.isEmpty()) {
            // NaN compares false with everything, so it is tested first to choose the "not
            // detected" hint. Example: with a threshold of 0.3, a ratio of 0.23 gives "move
            // closer".
            val hintId = if (java.lang.Float.isNaN(areaRatio)) StringResources.distanceNotDetected else if (areaRatio > backPanelDistanceThresh) StringResources.distanceReached else StringResources.moveCloser
            instruction = getString(hintId)
        }

        binding?.instructionTextView?.text = instruction
        // This runs once per indicator, so each analysis result above the threshold triggers the
        // vibration once for every updateDistanceIndicator call.
        if (areaRatio > backPanelDistanceThresh) {
            vibrate()
            if (firstDistanceHint) {
                firstDistanceHint = false
                say(getString(StringResources.distanceReached))
            }
        }
    }

    // Compares the accelerometer readings taken at capture start and at capture end
    fun isShaking(): Boolean {
        // After resetState both arrays are zero-filled rather than null, so this early return
        // applies only before the first reset.
        if (startAccelerometerValues == null || currentAccelerometerValues == null) {
            return false
        }
        // When there is no config the limit is 2.0, in the sensor's units, applied separately to
        // each axis.
        val shakeThreshold = crackDConfig?.shakeThreshold ?: 2.0
        val start = startAccelerometerValues
        val current = currentAccelerometerValues
        Logger.debug(
            "onSensorChanged: Start Image capturing " + start!![0] + ", " + start[1] + "," + start[2]
        )
        Logger.debug(
            "onSensorChanged: End Image capturing " + current!![0] + ", " + current[1] + "," + current[2]
        )
        // Only magnitudes are compared, so a reading whose sign flips but whose size stays the
        // same shows no change.
        val startX = Math.abs(start[0])
        val startY = Math.abs(start[1])
        val startZ = Math.abs(start[2])
        val currentX = Math.abs(current[0])
        val currentY = Math.abs(current[1])
        val currentZ = Math.abs(current[2])
        val deltaX = Math.abs(startX - currentX)
        val deltaY = Math.abs(startY - currentY)
        val deltaZ = Math.abs(startZ - currentZ)
        // Example: start (0.2, 9.8, 0.5) and current (0.1, 7.5, 0.4) give deltaY = 2.3 > 2.0, so
        // the frame counts as shaking. A delta of exactly 2.0 does not.
        return deltaX.toDouble() > shakeThreshold || deltaY.toDouble() > shakeThreshold || deltaZ.toDouble() > shakeThreshold
    }

    /**
     * Fills the map that the presenter reads through getDebugData. The sensor arrays are assumed
     * to be non-null here, which holds after resetState.
     */
    fun populateDebugData() {
        if (debugData == null) {
            return
        }
        // Records only the newest light reading, at index 0.
        debugData!!.put("LightSensor", if (lightValues != null) lightValues!![0].toString() else null)
        debugData!!.put(
            "AccelerometerSensorCurrent",
            currentAccelerometerValues!![0].toString() + ", " + currentAccelerometerValues!![1] + "," + currentAccelerometerValues!![2]
        )
        debugData!!.put(
            "AccelerometerSensorStart",
            startAccelerometerValues!![0].toString() + ", " + startAccelerometerValues!![1] + "," + startAccelerometerValues!![2]
        )
        debugData!!.put("DeviceModel", Build.MODEL)
        debugData!!.put("DeviceManufacturer", Build.MANUFACTURER)
        debugData!!.put("source", alrelioPref.restClientAppName)
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // The accelerometer and the light sensor are the two sensors registered in registerSensors.
        if (sensorEvent.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // A copy is stored so the array is unaffected by changes to the event's own values
            // array.
            currentAccelerometerValues =
                sensorEvent.values.copyOf(sensorEvent.values.size)
            Logger.debug(
                "onSensorChanged: Acccelerometer " + sensorEvent.values.get(0) + "," + sensorEvent.values.get(1) + "," + sensorEvent.values.get(
                    2
                )
            )
            // Captures the baseline from the first accelerometer event after the image-captured
            // flag is set; isShaking compares it with the latest reading.
            if (isImageCaptured() && !accelerometerCaptured) {
                accelerometerCaptured = true
                startAccelerometerValues =
                    sensorEvent.values.copyOf(sensorEvent.values.size)
            }
        }
        // Light readings stop updating once an image is captured, so the warning reflects
        // conditions before capture.
        if (!isImageCaptured() && sensorEvent.sensor.type == Sensor.TYPE_LIGHT && lightValues != null) {
            lightValues!![1] = lightValues!![0]
            lightValues!![0] = sensorEvent.values[0]
            Logger.debug(
                "onSensorChanged: Light sensor " + lightValues!![0] + "," + lightValues!![1]
            )
            // Both the newest and the previous reading must be below the minimum, which defaults
            // to 4. Readings 3 then 2 show the warning; 5 then 3 do not. Nothing here hides the
            // warning again.
            if (lightValues!![0] < (crackDConfig?.lightThresholdMin ?: 4).toFloat() && lightValues!![1] < (crackDConfig?.lightThresholdMin ?: 4).toFloat()) {
                binding?.instructionTextView?.visibility = View.VISIBLE
                binding?.instructionTextView?.text = getString(StringResources.lowLightWarning)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {
    }

    /**
     * Starts a chain that shows the issues one at a time, all sharing this iterator; an empty list
     * shows nothing.
     */
    override fun showScreenIssues(mirrorTestId: String?, arrayList: ArrayList<ScreenDIssue>?) {
        if (arrayList == null) {
            return
        }
        val size = arrayList.size
        val iterator2 = arrayList.iterator()
        if (iterator2.hasNext()) {
            showIssueDialog(mirrorTestId, size, iterator2)
        }
    }

    /**
     * remaining counts the issues not yet shown, including the current one, and tells the fragment
     * whether more follow. Example with 3 issues: 3, 2, then 1, so only the last dialog gets
     * false.
     */
    private fun showIssueDialog(
        mirrorTestId: String?,
        remainingCount: Int,
        it: MutableIterator<ScreenDIssue>
    ) {
        var remaining = remainingCount
        if (it.hasNext()) {
            val screenDIssue = it.next()
            val hashMap = HashMap<String, Any?>()
            hashMap.put("issue_id", screenDIssue.issueTypeId)
            hashMap.put("issue_name", screenDIssue.issueHeader)
            hashMap.put("mirror_test_id", mirrorTestId)

        IssueDetailDialogFragment.newInstance(
            glide,
            screenDIssue,
            remaining > 1,
            object : VelsaRenActionListener {
                override fun onOptionSelected(option: Int) {

                    // Options 0 and 1 restart the capture. Option 2 advances to the next issue
                    // when there is one; any other option does nothing.
                    if (option == 0 || option == 1) {
                        hideProgress()
                        restart()
                    } else if (option == 2 && it.hasNext()) {
                        remaining--
                        showIssueDialog(mirrorTestId, remaining, it)
                    }
                }
            }).show(supportFragmentManager, "ErrorScreen")
        }
    }

    /**
     * Clears the done flag, restores the start button and re-arms the sensors and flags for a new
     * attempt.
     */
    fun restart() {
        setTestDone(false)
        hideProgress()
        resetState()
    }

  /**
   * The back button does not close the screen directly; it asks the presenter for an error dialog,
   * with code 13 when the mirror test is compulsory and 9 otherwise.
   */
  override fun onBackPressed() {
      val parameters = detectionParameters
      if (parameters != null && parameters.setMirrorTestCompulsory) {
          reportStatus(13)
          return
      }
      reportStatus(9)
  }

    public override fun onPause() {
        super.onPause()
        // Stops speech that would otherwise keep playing after the screen is left.
        stopSpeaking()
    }

    public override fun onDestroy() {
        // restart re-registers the sensors through resetState, so unregisterSensors must run after
        // it or the listeners would stay registered.
        restart()
        // A relative path, deleted together with its contents.
        File("Alrelio/CrackD").deleteRecursively()
        unregisterSensors()
        releaseCamera()
        cancelVibration()
        captureTimer?.cancel()
        captureTimer = null
        // The dialog is dismissed before super.onDestroy so it is not left attached to the
        // finishing window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    /**
     * Shows the progress overlay and the result dialog; proceeding reports SUCCESS_CODE or
     * TEST_FAILED, and declining restarts the capture.
     */
    override fun setActionEnabled(successful: Boolean, mirrorTestId: String?) {
        showProgress()
        val hashMap = HashMap<String, Any?>()
        hashMap.put("mirror_test_id", mirrorTestId)
        hashMap.put("successful", successful)
        MediaPlayer.create(this, RawResources.captureSound).start()
        ResultDialogFragment.newInstance(glide,
            successful,
            object : FragmentInteractor {
                override fun onButtonClick(proceed: Boolean) {
                    if (!proceed) {
                        hideProgress()
                        restart()
                    } else {
                        binding?.progressBar?.visibility = View.GONE
                        binding?.progressOverlay?.visibility = View.GONE
                        finishWithStatus(if (successful) SUCCESS_CODE else TEST_FAILED, mirrorTestId ?: "")
                    }
                }
            }).show(supportFragmentManager, "ResultScreen")
    }

    companion object {
        /**
         * Writes the three extras under the keys that readIntentExtras reads back; null values are
         * stored as null and lead to the defaults used throughout.
         */
        fun createIntent(
            context: Context?,
            velsaRenParameters: VelsaRenParameters?,
            crackDConfig: CrackDConfig?,
            deviceCharacteristics: DeviceCharacteristics?
        ): Intent {
            val intent = Intent(context, BackPanelDiagnosisActivity::class.java)
            intent.putExtra("crackedDetectionParameters", velsaRenParameters)
            intent.putExtra("crackDConfig", crackDConfig)
            intent.putExtra("deviceCharacteristics", deviceCharacteristics)
            return intent
        }
    }
}
