/*
 * Runs a mirror-based screen check: the phone shows a refreshing QR code toward a mirror, the
 * camera reads it back, and once the code's apparent width puts the phone inside the configured
 * distance range, a chain of full-screen captures starts. Camera results arrive in
 * onAnalysisResult. Each capture step runs captureScreen, then runDetection, then showTitle, and
 * each step posts the next screen after captureTimeDelayInMillis. The presenter receives the
 * images and answers through the VelsaRenView callbacks, which show result, issue and bottom-sheet
 * dialogs. Accelerometer and light readings collected along the way are exposed through
 * getHeaders. On foldables the flow runs twice, tracked by isFirstSetOfTests, which flips after
 * each result and survives recreation.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import app.network.AnalyticsEvent
import app.network.AnalyticsLogger
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.TextUtils
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.common.Barcode as BarcodeResult
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.velsaren.ui.VelsaRenPresenter
import velsaren.VelsaRenView
import app.velsaren.ui.IssueDetailDialogFragment
import app.velsaren.ui.VelsaRenActionListener
import app.velsaren.ui.ResultDialogFragment
import databinding.VelsaRenCameraXBinding
import app.inference.runDetection
import java.io.File
import javax.inject.Inject
import logging.Logger as DebugLogger
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.RawResources
import app.resources.StringResources
import app.resources.ViewIds
import alrelio.base.sdk.base.contract.BaseView
import alrelio.base.sdk.common.customViews.Tooltip
import alrelio.base.sdk.common.constants.SUCCESS_CODE
import alrelio.base.sdk.common.constants.TEST_FAILED
import alrelio.base.sdk.util.QRUtils
import alrelio.base.sdk.util.ReadDeviceUtils
import alrelio.base.sdk.util.getVibrator
import alrelio.base.sdk.util.hideSystemUI
import alrelio.base.sdk.util.isResumed
import alrelio.base.sdk.util.showSystemUI
import alrelio.base.sdk.util.vibrateCompat
import alrelio.consumer.mirrortestsdk.android.AbstractCameraXActivity
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent
import alrelio.consumer.mirrortestsdk.velsaren.flip
import alrelio.consumer.mirrortestsdk.velsaren.getPictureBitmapFromBytes
import alrelio.consumer.mirrortestsdk.velsaren.intro.CrackScreenIntroActivity
import alrelio.consumer.mirrortestsdk.velsaren.models.CrackDConfig
import alrelio.consumer.mirrortestsdk.velsaren.models.VelsaRenParameters
import alrelio.consumer.mirrortestsdk.velsaren.models.DeviceCharacteristics
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenDIssue
import alrelio.consumer.mirrortestsdk.velsaren.models.ScreenType
import alrelio.consumer.mirrortestsdk.velsaren.startAnimatingIfNotLowRam
import kotlin.math.abs
import kotlin.math.tan

class VelsaRenCameraXActivity : AbstractCameraXActivity<VelsaRenCameraXBinding>(), VelsaRenView, SensorEventListener {
    /**
     * Set through callDependencyInjector; the many presenter!! calls assume injection has already
     * happened.
     */
    @JvmField
    @Inject
    var presenter: VelsaRenPresenter? = null

    @JvmField
    @Inject
    var requestManager: RequestManager? = null

    @JvmField
    @Inject
    var readDeviceUtils: ReadDeviceUtils? = null
    private var sensorManager: SensorManager? = null
    private var accelerometerSensor: Sensor? = null
    private var lightSensor: Sensor? = null
    /**
     * Becomes true at the first accelerometer reading after the image-captured flag is set, which
     * freezes accelerometerStart as the baseline for isDeviceStable; initSensors and resetSensors
     * clear it again.
     */
    private var hasAccelerometerStart = false
    /**
     * Baseline accelerometer vector, recorded once per capture; a fresh zero array until then.
     */
    private var accelerometerStart: FloatArray? = null
    /**
     * Latest accelerometer vector, replaced by every accelerometer event.
     */
    private var accelerometerCurrent: FloatArray? = null
    /**
     * Two-slot history of light readings: index 0 is the newest value and index 1 the one before
     * it.
     */
    private var lightSensorValues: FloatArray? = null
    private var velsaRenParameters: VelsaRenParameters? = null
    private var deviceCharacteristics: DeviceCharacteristics? = null
    private var vibrator: Vibrator? = null
    /**
     * Holds the uuid passed to showInstructions; finishWithStatus reports it as "uuid" and hands
     * it to the intro activity.
     */
    private var mirrorTestReferenceId: String? = null
    private var crackDConfig: CrackDConfig? = null
    /**
     * Screen crop from the white capture with the digit overlay; runTextRecognition reads it, and
     * the "ensure mobile cannot move" bottom sheet shows it.
     */
    private var whiteScreenImage: Bitmap? = null
    /**
     * Full camera frame from the most recent captureScreen, before detection crops it.
     */
    private var capturedImage: Bitmap? = null
    /**
     * Crop that runDetection returned for the most recent capture; resetSensors sets it back to
     * null.
     */
    internal var screenImage: Bitmap? = null
    /**
     * Copy of capturedImage taken at the main white screen; uploaded unless the config asks for
     * the cropped image.
     */
    private var deviceImage: Bitmap? = null
    /**
     * Copy of screenImage taken at the main white screen.
     */
    private var croppedImage: Bitmap? = null
    private var redScreenImage: Bitmap? = null
    private var blueScreenImage: Bitmap? = null
    private var greenScreenImage: Bitmap? = null
    /**
     * Text of the QR code currently on screen; a barcode result counts only when its raw value
     * matches this exactly.
     */
    private var qrCodeText: String = ""
    /**
     * Identifier returned by the presenter when it draws the random-digit overlay, later passed to
     * runTextRecognition with the white-screen image.
     */
    private var captureId: String = ""
    /**
     * Only the first flip countdown plays the timed instruction animation; later countdowns are
     * halved and only speak the instruction.
     */
    private var isFirstAttempt = true
    private var isCaptureInProgress = false
    /**
     * True while the flip countdown is ticking, and false after it finishes; updateInstruction
     * shows the presenter's text only when this is false.
     */
    private var isInstructionShown = true
    private var qrTimer: CountDownTimer? = null
    private var flipTimer: CountDownTimer? = null
    private var sensorDetails = HashMap<String, String?>()
    /**
     * On foldables, selects which preference keys a result is saved under and, together with
     * screenType, decides in isCaptureAllowed whether another set must run.
     */
    private var isFirstSetOfTests = true
    /**
     * Stays at 1 and sensorWidth stays 0 if readCameraParameters finds no front camera.
     */
    private var focalLength = 1f
    private var sensorWidth = 0f
    private var sensorHeight = 0f
    private var horizontalViewAngle = 0f
    private var verticalViewAngle = 0f

    // Hold a reference to the current animator,
    // so that it can be canceled mid-way.
    internal var currentAnimator: Animator? = null

    // The system "short" animation time duration, in milliseconds. This
    // duration is ideal for subtle animations or animations that occur
    // very frequently.
    private var animationDuration = 0
    /**
     * When true, red, blue and green captures follow the white one and are sent as extra images.
     */
    private var isColoredImages = false
    /**
     * Defaults to 1 and is replaced by screenDevUtils.noOfImagesToCapture when the parameters
     * provide one.
     */
    private var noOfImagesToCapture = 1
    /**
     * Copies the whole first plane of the frame into a byte array sized to the buffer's capacity
     * and decodes it through getPictureBitmapFromBytes.
     */
    private fun imageToBitmap(image: ImageProxy): Bitmap? {
        val buffer = image.planes[0].buffer
        val data = ByteArray(buffer.capacity())
        buffer[data]
        return getPictureBitmapFromBytes(data.clone())
    }

    /**
     * Reports the classification result, plays the capture sound, restores the system UI and opens
     * the result dialog. Its callback runs handleMirrorResult with the same status and id, so
     * saving and the next step wait until the user closes that dialog.
     */
    private fun showResultScreen(mirrorTestReferenceId: String?, status: Boolean) {
        showProgress()
        val eventData = HashMap<String, Any?>()
        eventData["mirror_test_id"] = mirrorTestReferenceId
        eventData["successful"] = status
        publishResult(AnalyticsEvent.EVENT_SCREEN_CLASSIFY_RECEIVE, eventData)
        val mediaPlayer = MediaPlayer.create(this, RawResources.capture_sound)
        mediaPlayer.start()
        resetCaptureView()
        val resultDialogFragment = ResultDialogFragment.newInstance(glide, status) {
            handleMirrorResult(status, mirrorTestReferenceId)
        }
        resultDialogFragment.show(supportFragmentManager, "ResultScreen")
    }

    /**
     * Scans every camera and opens each front-facing one in turn. An open failure is swallowed, so
     * the result is the last front camera that opened, or null when none did.
     */
    private fun openFrontCamera(): Camera? {
        var cam: Camera? = null
        val cameraInfo = Camera.CameraInfo()
        val cameraCount = Camera.getNumberOfCameras()
        for (camIdx in 0 until cameraCount) {
            Camera.getCameraInfo(camIdx, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    cam = Camera.open(camIdx)
                } catch (e: RuntimeException) {
                }
            }
        }
        return cam
    }

    /**
     * Uses the last three digits of the millisecond clock as the QR payload, so a clock value
     * ending in ...456 shows "456". showQrCodeImage then draws it and remembers it in qrCodeText.
     */
    private fun showQrCode() {
        var qrXorString = System.currentTimeMillis().toString()
        qrXorString = qrXorString.substring(qrXorString.length - 3)
        showQrCodeImage(qrXorString, QRUtils.drawQRCodeAutoScale(context, qrXorString))
    }

    private fun loadNoOfImagesToCapture() {
        // Keeps the current count when the parameters or screenDevUtils are absent.
        noOfImagesToCapture = velsaRenParameters?.screenDevUtils?.noOfImagesToCapture ?: noOfImagesToCapture
    }

    /**
     * Reads the three parcelables put in by createIntent under the same keys.
     */
    private fun loadParameters() {
        velsaRenParameters = intent.getParcelableExtra(CRACKED_DETECTION_PARAMETERS)
        crackDConfig = intent.getParcelableExtra(CRACK_D_CONFIG)
        deviceCharacteristics = intent.getParcelableExtra(DEVICE_CHARACTERISTICS)
        // The coloured-images flag is taken from the config first, then from the parameters, then
        // false. It is read before the default CrackDConfig is created, so a missing config never
        // supplies it.
        isColoredImages = crackDConfig?.coloredImages ?: velsaRenParameters?.coloredImages ?: false
        // Later code dereferences crackDConfig with !!, so a missing extra is replaced by a
        // default instance; its individual fields may still be null.
        if (crackDConfig == null) {
            crackDConfig = CrackDConfig()
        }
    }

    /**
     * Hides the full-screen colour overlay and brings back the system bars.
     */
    internal fun resetCaptureView() {
        showSystemUi()
        binding!!.rlCaptureDeviceImage.visibility = View.GONE
    }

    /**
     * The countdown length is qrGenerationGapInMillis and the tick is qrRefreshIntervalInMillis,
     * but ticks do nothing. With a 3000 ms gap, onFinish draws a new code and restarts the same
     * timer, so the code changes every 3 s until it is cancelled. The first code appears only
     * after one full gap.
     */
    private fun createQrTimer() {
        qrTimer = object : CountDownTimer(crackDConfig!!.qrGenerationGapInMillis!!.toLong(), crackDConfig!!.qrRefreshIntervalInMillis!!.toLong()) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                showQrCode()
                qrTimer?.start()
            }
        }
    }

    /**
     * getDefaultSensor may return null on devices without the sensor; registerSensors then skips
     * registration.
     */
    private fun initSensors() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometerSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        lightSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_LIGHT)
        accelerometerStart = FloatArray(3)
        accelerometerCurrent = FloatArray(3)
        lightSensorValues = FloatArray(2)
        hasAccelerometerStart = false
    }

    /**
     * Clears per-capture state: the captured flag, the crop, the sensor arrays and the header map.
     * It then re-registers the listeners, which onCaptureComplete and onPause unregister.
     */
    private fun resetSensors() {
        setImageCaptured(false)
        screenImage = null
        accelerometerStart = FloatArray(3)
        accelerometerCurrent = FloatArray(3)
        lightSensorValues = FloatArray(2)
        hasAccelerometerStart = false
        sensorDetails = HashMap()
        registerSensors()
    }

    /**
     * Called after isFirstSetOfTests has been flipped. COVER_SCREEN starts true and flips to
     * false, so it returns true and the flow ends. FOLD_SCREEN starts false and flips to true, so
     * it also returns true. ALL_SCREEN starts true: the first result flips it to false and returns
     * false, which asks the user to unfold; the second result flips it back to true and allows the
     * finish. Non-foldables always return true.
     */
    private fun isCaptureAllowed(): Boolean {
        if (deviceCharacteristics?.foldable == true) {
            return when (velsaRenParameters?.screenType) {
                ScreenType.COVER_SCREEN -> !isFirstSetOfTests
                ScreenType.FOLD_SCREEN, ScreenType.ALL_SCREEN -> isFirstSetOfTests
                else -> true
            }
        }
        return true
    }

    override fun shouldKeepDeviceFolded(): Boolean {
        return isFirstSetOfTests
    }

    override fun initView() {
        toolbar.visibility = View.GONE
    }

    override fun callDependencyInjector(injectorComponent: DependencyInjectorComponent) {
        injectorComponent.injectDependencies(this)
    }

    /**
     * setCaptureViewVisible(false) makes both captureContent and captureInstructions visible
     * before the spinner shows.
     */
    override fun showProgress() {
        setCaptureViewVisible(false)
        binding!!.progressView.visibility = View.VISIBLE
    }

    override fun showMessage(message: String?) {
        say(message)
    }

    override fun hideProgress() {
        binding!!.progressView.visibility = View.GONE
    }

    /**
     * Distance is in millimetres; with no configured maximum, anything over 450 counts as too far,
     * and exactly 450 is accepted.
     */
    private fun isTooFarFromMirror(distance: Float): Boolean {
        val maxDistance = crackDConfig?.maxDistFromMirror ?: 450
        return distance > maxDistance
    }

    /**
     * Restarts the capture flow first, then anchors the "phone not detected" tooltip to the tapped
     * info icon.
     */
    private fun showPhoneNotDetectedTooltip(view: View) {
        restartCapture()
        val message = getString(StringResources.serv_phone_not_detected_desc)
        val color = ContextCompat.getColor(view.context, ColorResources.black_21)
        val tooltip = Tooltip(view, message, color)
        tooltip.show()
    }

    /**
     * Logs the retry and returns to a fresh capture; showNextIssue calls this after the last issue
     * dialog is answered.
     */
    internal fun onUserRetry(mirrorTestId: String?) {
        val eventData = HashMap<String, Any?>()
        eventData["mirror_test_id"] = mirrorTestId
        publishResult(AnalyticsEvent.EVENT_SCREEN_USER_RETRY, eventData)
        hideProgress()
        restartCapture()
    }

    /**
     * With no configured minimum, anything under 200 mm counts as too close, and exactly 200 is
     * accepted.
     */
    private fun isTooCloseToMirror(distance: Float): Boolean {
        val minDistance = crackDConfig?.minDistFromMirror ?: 200
        return distance < minDistance
    }

    /**
     * The two views respond inversely to their names: true hides both captureContent and
     * captureInstructions, while false shows both.
     */
    private fun setCaptureViewVisible(isVisible: Boolean) {
        binding!!.captureContent.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding!!.captureInstructions.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only results from the barcode analyser whose payload equals the code on screen are used. The
     * width of the code's bounding box sets the estimated distance, and the distance decides
     * between a spoken hint and starting the capture.
     */
    override fun onAnalysisResult(keyName: String, result: Any, previewBitmap: Bitmap?, previewSize: Size?, rotation: Float?) {
        if (keyName.contentEquals("BarcodeAnalyser") && result is BarcodeResult) {
            val rawValue = result.getRawValue()
            if (rawValue != null && rawValue.contentEquals(qrCodeText) && result.getBoundingBox() != null) {
                // Uses only the horizontal width of the box, so the estimate assumes the code
                // faces the camera squarely.
                val distanceInPixels = abs(result.getBoundingBox()!!.left - result.getBoundingBox()!!.right).toFloat()
                // Example: with a 60° horizontal view angle and focal length 4, sensorWidth is
                // about 4.62. A code 60 px wide then gives 4 × (30 / 4.62) × (640 / 60) ≈ 277 mm,
                // inside the default 200–450 range. At 100 px it gives about 166 mm, which is too
                // close.
                val actualSizeInMm = 30.toFloat()
                // Because sensorWidth is 2·tan(hfov/2)·focalLength, the focal length cancels out,
                // and the result is 15 / tan(hfov/2) × 640 / width. When the angles were never
                // read, sensorWidth is 0, the result is infinite and therefore reads as too far.
                val sensorSize = sensorWidth
                val outputSensorSize = 640.toFloat()
                // Distance estimated from the focal length and the size of the QR code in the frame
                val distanceInMM = Math.rint((focalLength * (actualSizeInMm / sensorSize) * (outputSensorSize / distanceInPixels)).toDouble()).toFloat()
                val resultTv = String.format("%.0f", distanceInMM)
                DebugLogger.log("distance: " + resultTv + "mm")
                binding?.tvStatus?.visibility = View.VISIBLE
                // Mirrors the status text horizontally, the way it must be drawn to read correctly
                // in the mirror.
                binding?.tvStatus?.scaleX = -1f
                binding?.tvStatus?.scaleY = 1f
                // Too far is checked before too close, and only a distance passing both checks
                // starts the capture.
                if (isTooFarFromMirror(distanceInMM)) {
                    binding?.tvStatus?.text = getString(StringResources.move_mobile_closer_to_mirror)
                    say(getString(StringResources.move_mobile_closer_to_mirror))
                } else if (isTooCloseToMirror(distanceInMM)) {
                    binding?.tvStatus?.text = getString(StringResources.mobile_is_too_close_to_mirror)
                    say(getString(StringResources.mobile_is_too_close_to_mirror))
                } else {
                    // Marks the test done, shows the capture text, hides the system bars for the
                    // full-screen colour overlays and asks the base class to capture.
                    setTestDone(true)
                    binding?.tvStatus?.text = getString(StringResources.image_captured)
                    hideSystemUiBars()
                    captureImageWithAI(null, null)
                }
            }
        }
        // Uses the same formula with a 76 mm reference width, but only logs the result without
        // rounding and never drives the flow.
        if (keyName.contentEquals("PhoneAnalyser") && result is RectF) {
            val distanceInPixels = abs(result.left - result.right)
            val actualSizeInMm = 76.toFloat()
            val sensorSize = sensorWidth
            val outputSensorSize = 640.toFloat()
            val distanceInMM = focalLength * (actualSizeInMm / sensorSize) * (outputSensorSize / distanceInPixels)
            val resultTv = String.format("%.0f", distanceInMM)
            DebugLogger.log("distance: " + resultTv + "mm")
        }
    }

    /**
     * Returns to the waiting state: clears the done flag and spinner, resets the prompt, overlay
     * and sensors, and starts the flip countdown, which startFlipTimer skips if a countdown
     * already exists.
     */
    override fun restartCapture() {
        setTestDone(false)
        hideProgress()
        binding?.tvStatus?.text = getString(StringResources.you_are_going_to_start_the_test)
        resetCaptureView()
        resetSensors()
        startFlipTimer()
    }

    /**
     * A valid fold posture resets the sensors and countdown and starts the camera; onCreate uses
     * this path instead of starting directly when the device is foldable.
     */
    override fun handleValidFoldState() {
        super.handleValidFoldState()
        resetSensors()
        startFlipTimer()
        startCameraIfPermitted()
    }

    /**
     * Stops the QR refresh, the camera, both timers, the spinner and speech while the fold posture
     * is wrong.
     */
    override fun handleInvalidFoldState(backEnabled: Boolean) {
        super.handleInvalidFoldState(backEnabled)
        qrTimer?.cancel()
        releaseCamera()
        cancelTimers()
        hideProgress()
        stopSpeaking()
    }

    override fun getLayoutId(): Int {
        return LayoutIds.crack_detection_camera_x
    }

    override fun showToastMessage(toastMessage: String, isLong: Boolean) {
        alrelioToast(toastMessage, 1, isLong)
    }

    /**
     * Returns true when the absolute value of any axis changed by more than shakeThreshold between
     * the baseline and the latest reading. captureScreen treats true as a reason to abort, and
     * missing arrays give false.
     */
    fun isDeviceStable(): Boolean {
        if (accelerometerStart == null || accelerometerCurrent == null) return false
        val threshold = crackDConfig!!.shakeThreshold!!
        this.accelerometerStart?.let {
            DebugLogger.log("onSensorChanged: Start Image capturing ${it[0]}, ${it[1]},${it[2]}")
        }

        this.accelerometerCurrent?.let {
            DebugLogger.log("onSensorChanged: End Image capturing ${it[0]}, ${it[1]},${it[2]}")
        }
        // Example with threshold 1.5: a baseline of (0.2, 9.8, 0.5) against (0.3, 7.9, 0.4) gives
        // a y change of 1.9, so the result is true. Because magnitudes are compared, a sign flip
        // with the same size on one axis is not counted.
        return abs(abs(accelerometerStart!![0]) - abs(accelerometerCurrent!![0])) > threshold || abs(abs(accelerometerStart!![1]) - abs(accelerometerCurrent!![1])) > threshold || abs(abs(accelerometerStart!![2]) - abs(accelerometerCurrent!![2])) > threshold
    }

    /**
     * On foldables the passed status is replaced by presenter.resolveScreenStatus over the two
     * saved per-screen results. The exit is logged, and the result is handed to the intro
     * activity.
     */
    private fun finishWithStatus(statusCode: Int, diagnosisRefId: String) {
        var statusCode = statusCode
        if (deviceCharacteristics?.foldable == true) {
            val coverScreenStatus = alrelioPref.getInt(COVER_SECREEN_DIAGNOSIS_RESULT)
            val foldScreenStatus = alrelioPref.getInt(FOLD_SECREEN_DIAGNOSIS_RESULT)
            statusCode = presenter?.resolveScreenStatus(coverScreenStatus, foldScreenStatus)!!
        }
        setCaptureViewVisible(true)
        val eventData = HashMap<String, Any?>()
        eventData["uuid"] = mirrorTestReferenceId
        eventData["mirror_test_id"] = diagnosisRefId
        eventData["status_code"] = statusCode
        publishResult(AnalyticsEvent.EVENT_SCREEN_USER_EXIT, eventData)
        // The activity finishes only when the intro activity instance exists; otherwise it stays
        // open after logging.
        if (CrackScreenIntroActivity.getInstance() != null) {
            CrackScreenIntroActivity.getInstance()?.onTestCompleted(statusCode, mirrorTestReferenceId
                    ?: "", diagnosisRefId, null)
            finish()
        }
    }

    /**
     * On foldables the first set writes to the cover-screen keys and the second set to the
     * fold-screen keys. It runs before handleMirrorResult flips isFirstSetOfTests, so a result
     * always lands under the set that produced it.
     */
    private fun saveDiagnosisResult(statusCode: Int, diagnosisRefId: String?) {
        if (deviceCharacteristics?.foldable == true) {
            alrelioPref.putInt(if (isFirstSetOfTests) COVER_SECREEN_DIAGNOSIS_RESULT else FOLD_SECREEN_DIAGNOSIS_RESULT, statusCode)
            alrelioPref.putString(if (isFirstSetOfTests) COVER_SECREEN_MIRROR_REF_ID else FOLD_SECREEN_MIRROR_REF_ID, diagnosisRefId)
        } else {
            alrelioPref.putString(MIRROR_TEST_REFERENCE_I_D, diagnosisRefId)
        }
    }

    /**
     * Rebuilt on every capture, so the headers reflect the sensors at the latest captureScreen.
     * Both accelerometer arrays must be non-null here.
     */
    fun collectSensorDetails() {
        sensorDetails["LightSensor"] = lightSensorValues?.let { it[0].toString() }
        sensorDetails["AccelerometerSensorCurrent"] = accelerometerCurrent!![0].toString() + ", " + accelerometerCurrent!![1] + "," + accelerometerCurrent!![2]
        sensorDetails["AccelerometerSensorStart"] = accelerometerStart!![0].toString() + ", " + accelerometerStart!![1] + "," + accelerometerStart!![2]
        sensorDetails["DeviceModel"] = Build.MODEL
        sensorDetails["DeviceManufacturer"] = Build.MANUFACTURER
        sensorDetails["source"] = alrelioPref.restClientAppName
        sensorDetails["cust_ph_name"] = velsaRenParameters?.customerName
        sensorDetails["cust_ph_no"] = velsaRenParameters?.customerPhoneNo
    }

    @SuppressLint("InflateParams")
    override fun showDetectionDialog(bottomSheetId: Int, title: String, description: String, buttonLeft: String, buttonRight: String, statusCode: Int, mirrorTestReferenceId: String, action: Runnable?) {
        val eventData = HashMap<String, Any?>()
        eventData["bottom_sheet_id"] = bottomSheetId
        eventData["mirror_test_id"] = mirrorTestReferenceId
        publishResult(AnalyticsEvent.EVENT_SCREEN_BOTTOM_SHEET, eventData)
        val bottomSheetView: View = LayoutInflater.from(context).inflate(LayoutIds.crack_detection_bottom_sheet, null, false)
        val titleTv = bottomSheetView.findViewById<TextView>(ViewIds.tvTitle)
        val llGoodServiceContainerView = bottomSheetView.findViewById<LinearLayout>(ViewIds.llGoodServiceContainer)
        titleTv.text = title
        if (statusCode == SUCCESS_CODE) {
            titleTv.visibility = View.GONE
            llGoodServiceContainerView.visibility = View.VISIBLE
        }
        val tvSubTitle = bottomSheetView.findViewById<TextView>(ViewIds.tvSubTitle)
        tvSubTitle.text = description
        val yes: Button = bottomSheetView.findViewById(ViewIds.btnYes)
        yes.text = buttonRight
        val no: Button = bottomSheetView.findViewById(ViewIds.btnNo)
        no.text = buttonLeft
        val ivBottomSheet = bottomSheetView.findViewById<ImageView>(ViewIds.ivBottomSheet)
        val tvBottomSheet = bottomSheetView.findViewById<TextView>(ViewIds.tvBottomSheet)
        ivBottomSheet.visibility = View.VISIBLE
        tvBottomSheet.visibility = View.VISIBLE
        // The match is by exact string equality with the localized resources, so any other
        // description hides the image area.
        when (description) {
            // Shows the full camera frame.
            getString(StringResources.serv_phone_not_detected_desc) -> capturedImage?.let { bitmap ->
                ivBottomSheet.setOnClickListener { onPhotoSheetClick(ivBottomSheet, bitmap, bottomSheetView) }
                ivBottomSheet.setImageBitmap(bitmap)
            }
            // Shows the white-screen crop passed through flip with factors -1 and 1 and its centre
            // as the pivot.
            getString(StringResources.ensure_mobile_cannot_move) -> whiteScreenImage?.let { bitmap ->
                ivBottomSheet.setOnClickListener { onFlipSheetClick(ivBottomSheet, bitmap, bottomSheetView) }
                ivBottomSheet.setImageBitmap(bitmap.flip(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f))
            }
            else -> {
                ivBottomSheet.visibility = View.GONE
                tvBottomSheet.visibility = View.GONE
            }
        }
        tvSubTitle.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        yes.visibility = if (TextUtils.isEmpty(buttonRight)) View.GONE else View.VISIBLE
        no.visibility = if (TextUtils.isEmpty(buttonLeft)) View.GONE else View.VISIBLE
        // The left button always dismisses the sheet and closes the activity.
        no.setOnClickListener {
            dialog?.dismiss()
            finish()
        }
        // The right button runs the supplied action if there is one. Otherwise it restarts capture
        // when no capture is in progress and no reference id exists, and in all other cases
        // records the run as failed through handleMirrorResult.
        yes.setOnClickListener {
            dialog?.dismiss()
            when {
                action != null -> {
                    action.run()
                }
                !isCaptureInProgress && TextUtils.isEmpty(mirrorTestReferenceId) -> {
                    hideProgress()
                    stopSpeaking()
                    restartCapture()
                }
                else -> {
                    handleMirrorResult(false, mirrorTestReferenceId)
                }
            }
        }
        val bottomSheetDialog = BottomSheetDialog(context)
        dialog = bottomSheetDialog
        bottomSheetDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // The sheet is not shown while the activity is finishing or while the progress view is on
        // screen, although it is still stored in dialog.
        if (isFinishing.not() && !binding!!.progressView.isShown) {
            bottomSheetDialog.show()
        }
    }

    /**
     * Counts down once per second from userFlipTimer, halved after the first attempt. The seconds
     * variable is shared with the ticks and drives both the on-screen number and the animation
     * steps.
     */
    private fun startFlipTimer() {
        binding?.tvTimer?.visibility = View.GONE
        var seconds = crackDConfig?.userFlipTimer!!
        if (isFirstAttempt.not()) seconds /= 2
        // A countdown that already exists is not replaced; onFinish sets the field back to null so
        // that the next call can build a new one.
        if (flipTimer == null) {
            flipTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
                override fun onFinish() {
                    isInstructionShown = false
                    isFirstAttempt = false
                    binding?.tvTimer?.visibility = View.GONE
                    binding?.tvStatus?.visibility = View.VISIBLE
                    flipTimer?.cancel()
                    flipTimer = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    isInstructionShown = true
                    // Example with userFlipTimer 16: the ticks show 16, 15, … At 12 the flip
                    // animation plays and is spoken, at 9 it runs back, and at 6 the instruction
                    // hides and the main layout moves to its end state.
                    if (isFirstAttempt && crackDConfig?.userFlipTimer!! - 4 == seconds) {
                        binding?.ivFlipAnimation?.visibility = View.GONE
                        binding?.tvInstruction?.text = getString(StringResources.flip_your_mobile_to_keep_the_mirror_first_camera)
                        (binding?.mlCrackAnimation as MotionLayout).visibility = View.VISIBLE
                        (binding?.mlCrackAnimation as MotionLayout).transitionToEnd()
                        say(getString(StringResources.flip_your_mobile_to_keep_the_mirror_first_camera))
                    }
                    if (isFirstAttempt && crackDConfig?.userFlipTimer!! - 7 == seconds) {
                        (binding?.mlCrackAnimation as MotionLayout).transitionToStart()
                    }
                    if (isFirstAttempt && crackDConfig?.userFlipTimer!! - 10 == seconds) {
                        binding?.tvInstruction?.visibility = View.GONE
                        (binding?.mlCrackAnimation as MotionLayout).visibility = View.GONE
                        (binding?.mlMain as MotionLayout).transitionToEnd()
                    }
                    // A later attempt with userFlipTimer 16 starts at 8, and the instruction is
                    // spoken once when the count reaches 6.
                    if (isFirstAttempt.not() && seconds == 6) {
                        say(getString(StringResources.flip_your_mobile_to_keep_the_mirror_first_camera))
                    }
                    // Shows the value and then decrements it, so the comparisons above use the
                    // number shown on the current tick.
                    binding?.tvTimer?.text = seconds--.toString()
                }
            }
            flipTimer!!.start()
        }
    }

    private fun cancelTimers() {
        if (qrTimer != null) {
            qrTimer!!.cancel()
        }
        if (flipTimer != null) {
            flipTimer!!.cancel()
        }
    }

    /**
     * If either sensor or the manager is missing, neither listener is registered.
     */
    private fun registerSensors() {
        if (sensorManager == null || accelerometerSensor == null || lightSensor == null) {
            return
        }
        sensorManager!!.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager!!.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Removes this listener for every sensor at once.
     */
    private fun unregisterSensors() {
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    /**
     * Looks the vibrator up on every call and keeps it so that cancelVibration can stop it.
     */
    private fun vibrate() {
        vibrator = getVibrator(this.context)
        if (vibrator != null && vibrator!!.hasVibrator()) {
            vibrator?.vibrateCompat(100L, 100)
        }
    }

    private fun cancelVibration() {
        if (vibrator != null) {
            vibrator!!.cancel()
            vibrator = null
        }
    }

    /**
     * Builds a new QR timer on each call, replacing the field, and starts it.
     */
    private fun startQrTimer() {
        createQrTimer()
        qrTimer?.start()
    }

    /**
     * An empty payload or a missing bitmap leaves both the image and qrCodeText unchanged.
     */
    private fun showQrCodeImage(qrXorString: String?, bitmap: Bitmap?) {
        if (!TextUtils.isEmpty(qrXorString) && bitmap != null) {
            binding?.ivQrCode?.setImageBitmap(bitmap)
            qrCodeText = qrXorString!!
        }
    }

    /**
     * The config must be loaded before the camera angles, sensors and timers that read it. On
     * foldables the countdown and camera wait for handleValidFoldState through observeFoldState;
     * other devices start them at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            loadParameters()
        }
        initView()
        // A saved state instead restores isFirstSetOfTests in onRestoreInstanceState, so a
        // recreated activity keeps the set it was on.
        if (savedInstanceState == null) {
            isFirstSetOfTests = when (velsaRenParameters?.screenType) {
                ScreenType.COVER_SCREEN -> true
                ScreenType.FOLD_SCREEN -> false
                else -> true
            }
        }
        // Reads the view angles with the legacy camera API before the preview camera starts.
        readCameraParameters()
        initSensors()

        animationDuration = resources.getInteger(
                android.R.integer.config_shortAnimTime)
        say(getString(StringResources.you_are_going_to_start_the_test))
        setupMotionListener()
        binding?.ivInfo?.setOnClickListener { view -> showPhoneNotDetectedTooltip(view) }
        binding?.ivFlipAnimation?.startAnimatingIfNotLowRam()
        loadNoOfImagesToCapture()
        // Removes result or issue dialogs that the fragment manager may have restored from an
        // earlier instance.
        dismissResultScreens()
        if (deviceCharacteristics?.foldable == true) {
            observeFoldState()
        } else {
            startFlipTimer()
            startCameraIfPermitted()
        }

    }

    /**
     * Registers only the barcode analyser and binds the preview to previewView.
     */
    override val initDetails: AbstractCameraXActivity.CameraXInitDetails get() {
        return AbstractCameraXActivity.CameraXInitDetails(arrayListOf("BarcodeAnalyser"), true, binding?.previewView, false)
    }

    /**
     * Defers showing the next issue through isResumed so that it runs with the activity in the
     * resumed state.
     */
    internal fun showNextIssueWithCount(mirrorTestId: String?, totalIssues: Int, iterator: Iterator<ScreenDIssue>) {
        isResumed {
            showNextIssue(totalIssues, iterator, mirrorTestId)
        }
    }

    /**
     * Shows one issue dialog and chains the rest. Example with 3 issues: the first dialog gets a
     * "more" flag of true (3 > 1), answering passes 2 to the second dialog (flag true), then 1 to
     * the third (flag false). Answering the last calls onUserRetry.
     */
    private fun showNextIssue(totalIssues: Int, iterator: Iterator<ScreenDIssue>, mirrorTestId: String?) {
        var remainingIssues = totalIssues
        if (iterator.hasNext()) {
            val eventData = HashMap<String, Any?>()
            val issue = iterator.next()
            eventData["issue_id"] = issue.issueTypeId
            eventData["issue_name"] = issue.issueHeader
            eventData["mirror_test_id"] = mirrorTestId
            publishResult(AnalyticsEvent.EVENT_SCREEN_QUALITY_FEEDBACK, eventData)
            val dialog = IssueDetailDialogFragment.newInstance(glide, issue, remainingIssues > 1, object : VelsaRenActionListener {
                override fun onOptionSelected(action: Int) {
                    remainingIssues--
                    if (iterator.hasNext()) {
                        showNextIssueWithCount(mirrorTestId, remainingIssues, iterator)
                    } else {
                        onUserRetry(mirrorTestId)
                    }
                }
            })
            dialog.show(supportFragmentManager, "ErrorScreen")
        }
    }

    override fun showInstructions(uuid: String?, isSuccess: Boolean?, diagnosisRefId: String?) {
        hideProgress()
        mirrorTestReferenceId = uuid
        finishWithStatus(if (isSuccess == true) SUCCESS_CODE else TEST_FAILED, diagnosisRefId
                ?: "")
    }

    /**
     * While the flip countdown runs, or when the text is empty, the default instruction is shown
     * instead of the presenter's text.
     */
    override fun updateInstruction(result: String) {
        if (!isInstructionShown && result.isNotEmpty()) {
            binding?.tvInstruction?.text = result
        } else {
            binding?.tvInstruction?.text = getString(StringResources.default_instruction)
        }
    }

    /**
     * Accelerometer events always refresh the current vector, and the first one after capture
     * starts sets the baseline. Light events are processed only before capture starts.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerCurrent = event.values.clone()
            accelerometerCurrent?.let {
                DebugLogger.log("onSensorChanged: Acccelerometer ${it[0]},${it[1]},${it[2]}")
            }
            if (isImageCaptured() && !hasAccelerometerStart) {
                hasAccelerometerStart = true
                accelerometerStart = event.values.clone()
            }
        }
        if (!isImageCaptured() && event.sensor.type == Sensor.TYPE_LIGHT) {
            if (lightSensorValues != null) {
                lightSensorValues!![1] = lightSensorValues!![0]
                lightSensorValues!![0] = event.values[0]
                DebugLogger.log("onSensorChanged: Light sensor ${lightSensorValues!![0]},${lightSensorValues!![1]}")
                // Both the latest and the previous reading must be under lightThresholdMin. For
                // example, with a minimum of 10, readings 12 then 8 do not warn, but 8 then 6 do.
                if (lightSensorValues!![0] < crackDConfig!!.lightThresholdMin!!.toFloat()
                        && lightSensorValues!![1] < crackDConfig!!.lightThresholdMin!!.toFloat()) {
                    binding?.apply {
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.text = getString(StringResources.environment_is_too_dark)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    /**
     * A null or empty list shows nothing and does not restart capture.
     */
    override fun showIssues(mirrorTestId: String?, issues: ArrayList<ScreenDIssue>?) {
        if (issues == null) return
        val total = issues.size
        val iterator = issues.iterator()
        if (iterator.hasNext()) {
            showNextIssueWithCount(mirrorTestId, total, iterator)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        isFirstSetOfTests = savedInstanceState.getBoolean("isFirstSetOfTests")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isFirstSetOfTests", isFirstSetOfTests)
    }

    /**
     * restartCapture re-registers the sensors and may start the flip countdown, so the unregister
     * and cancel calls must follow it to leave nothing running.
     */
    override fun onDestroy() {
        restartCapture()
        File("Alrelio/CrackD").deleteRecursively()
        unregisterSensors()
        releaseCamera()
        cancelTimers()
        cancelVibration()
        val currentDialog = dialog
        if (currentDialog != null && currentDialog.isShowing) {
            currentDialog.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    /**
     * Sensors are unregistered here and re-registered in onResume; the keep-screen-on flag follows
     * the same pairing.
     */
    public override fun onPause() {
        super.onPause()
        stopSpeaking()
        // Gives the screen its own brightness back.
        presenter!!.adjustScreenBrightness(false, crackDConfig, this)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unregisterSensors()
        resetCaptureView()
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        registerSensors()
    }

    private fun hideSystemUiBars() {
        hideSystemUI(window, binding!!.root)
    }

    private fun showSystemUi() {
        showSystemUI(window, binding!!.root)
    }

    /**
     * Derives the physical sensor width and height from each view angle and the focal length. With
     * a 60° angle and focal length 4, the width is 2 × tan 30° × 4 ≈ 4.62, in the same unit as the
     * focal length.
     */
    private fun readCameraParameters() {
        val camera = openFrontCamera()
        val cParams = camera?.parameters
        cParams?.let {
            focalLength = it.focalLength
            horizontalViewAngle = it.horizontalViewAngle
            verticalViewAngle = it.verticalViewAngle
            sensorWidth = (2 * tan(Math.toRadians((horizontalViewAngle / 2).toDouble())) * focalLength).toFloat()
            sensorHeight = (2 * tan(Math.toRadians((verticalViewAngle / 2).toDouble())) * focalLength).toFloat()
        }
        // The camera is released right after its parameters are read, so it is free for the
        // preview camera.
        camera?.stopPreview()
        camera?.release()
    }

    /**
     * When the main layout completes a transition it is sent to the same end again: completing at
     * end calls transitionToEnd, and completing at start calls transitionToStart.
     */
    private fun setupMotionListener() {
        (binding?.mlMain as MotionLayout).setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {}
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                if (currentId == ViewIds.end) {
                    (binding?.mlMain as MotionLayout).transitionToEnd()
                } else if (currentId == ViewIds.start) {
                    (binding?.mlMain as MotionLayout).transitionToStart()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
    }

    /**
     * Saves this set's result, then flips isFirstSetOfTests and asks isCaptureAllowed. If allowed,
     * it either posts the diagnosis through the presenter with the spinner up and the result
     * dialog removed, or finishes with the status. Otherwise it asks the base class to check for
     * unfolding before the next set.
     */
    internal fun handleMirrorResult(status: Boolean, mirrorTestReferenceId: String?) {
        saveDiagnosisResult(if (status) SUCCESS_CODE else TEST_FAILED, mirrorTestReferenceId)
        isFirstSetOfTests = !isFirstSetOfTests
        if (isCaptureAllowed()) {
            if (velsaRenParameters?.shouldPushToDiagnosis == true) {
                hideProgress()
                showProgress()
                dismissFragment(supportFragmentManager.findFragmentByTag("ResultScreen"))
                presenter?.postDiagnosis(status)
            } else {
                finishWithStatus(if (status) SUCCESS_CODE else TEST_FAILED, mirrorTestReferenceId
                        ?: "")
            }
        } else {
            hideProgress()
            unfoldedNowCheck()
        }
    }

    /**
     * Fills the overlay with the colour and has the presenter draw random digits on it; the
     * returned id is kept for text recognition. The QR flag is passed only for the first white
     * screen.
     */
    private fun showCaptureBackground(colorCode: String?, qrOverlay: Boolean) {
        binding!!.rlCaptureDeviceImage.visibility = View.VISIBLE
        binding!!.rlCaptureDeviceImage.setBackgroundColor(Color.parseColor(colorCode))
        captureId = presenter!!.drawRandomDigitsOverlay(qrOverlay, binding!!.rlCaptureDeviceImage)
    }

    /**
     * Keeps the latest full frame and crop as the main images. If coloured images are enabled, red
     * is the next overlay; otherwise diagnosis starts now.
     */
    private fun onWhiteScreen() {
        deviceImage = capturedImage
        croppedImage = screenImage
        publishResult(AnalyticsEvent.EVENT_SCREEN_WHITE, HashMap())
        if (isColoredImages) {
            showCaptureBackground(resources.getString(ColorResources.color_crack_demo_red), false)
            Handler(Looper.getMainLooper()).postDelayed({ captureScreen("Screen_Red") }, crackDConfig!!.captureTimeDelayInMillis!!.toLong())
        } else {
            onCaptureComplete()
        }
    }

    /**
     * Ends capturing: spinner, no more sensor updates, feedback, and the call to startDiagnosis.
     * Colour entries are added only for screens that were captured, so the map is empty when
     * coloured images are off.
     */
    override fun onCaptureComplete() {
        showProgress()
        unregisterSensors()
        vibrate()
        MediaPlayer.create(this, RawResources.capture_sound).start()
        publishResult(AnalyticsEvent.EVENT_SCREEN_CAPTURE_COMPLETE, HashMap())
        val colorImages = HashMap<String, Bitmap>()
        redScreenImage?.let { colorImages["Screen_Red"] = it }
        blueScreenImage?.let { colorImages["Screen_Blue"] = it }
        greenScreenImage?.let { colorImages["Screen_Green"] = it }
        // shouldUploadCroppedImage set to true sends the crop, and anything else, including null,
        // sends the full frame.
        presenter!!.startDiagnosis(if (crackDConfig!!.shouldUploadCroppedImage == true) croppedImage else deviceImage, colorImages, isColoredImages)
    }

    override fun isScreenTestEnabled(): Boolean {
        return isCaptureInProgress
    }

    /**
     * Each colour step stores its own image in showTitle, shows the next colour and posts its
     * capture after captureTimeDelayInMillis; the order is red, blue, green, then completion.
     */
    private fun onRedScreen() {
        publishResult(AnalyticsEvent.EVENT_SCREEN_RED, HashMap())
        showCaptureBackground(resources.getString(ColorResources.color_crack_demo_blue), false)
        Handler(Looper.getMainLooper()).postDelayed({ captureScreen("Screen_Blue") }, crackDConfig!!.captureTimeDelayInMillis!!.toLong())
    }

    private fun onBlueScreen() {
        publishResult(AnalyticsEvent.EVENT_SCREEN_BLUE, HashMap())
        showCaptureBackground(resources.getString(ColorResources.color_crack_demo_green), false)
        Handler(Looper.getMainLooper()).postDelayed({ captureScreen("Screen_Green") }, crackDConfig!!.captureTimeDelayInMillis!!.toLong())
    }

    private fun onGreenScreen() {
        publishResult(AnalyticsEvent.EVENT_SCREEN_GREEN, HashMap())
        onCaptureComplete()
    }

    /**
     * Shows the configured background and, after the delay, gives the white-screen crop and the
     * overlay id to the presenter's text recognition.
     */
    private fun onWhiteScreenWithText() {
        showCaptureBackground(crackDConfig!!.crackDScreenBg, false)
        Handler(Looper.getMainLooper()).postDelayed({ presenter!!.runTextRecognition(captureId, whiteScreenImage) }, crackDConfig!!.captureTimeDelayInMillis!!.toLong())
    }

    private fun onPhotoSheetClick(ivBottomSheet: ImageView, bitmap: Bitmap, view: View) {
        zoomImageToThumbnail(ivBottomSheet, bitmap, view)
    }

    private fun onFlipSheetClick(ivBottomSheet: ImageView, whiteScreenImage: Bitmap, view: View) {
        zoomImageToThumbnail(ivBottomSheet, whiteScreenImage, view)
    }

    /**
     * Animates a copy of the thumbnail from its on-screen rectangle to the photo container inside
     * the bottom sheet. The start rectangle is widened to the container's aspect ratio, so only
     * uniform scaling and translation are needed. Tapping the enlarged image reverses the
     * animation.
     */
    private fun zoomImageToThumbnail(thumbView: View, imageBm: Bitmap, view: View) {
        val expandedImgView = view.findViewById<ImageView>(ViewIds.expanded_image)
        val shadowView = view.findViewById<CardView>(ViewIds.shadow_view)
        val photoContainer = view.findViewById<View>(ViewIds.clPhotoContainer)
        val tvAnnotation = view.findViewById<TextView>(ViewIds.tvAnnotation)
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        currentAnimator?.cancel()

        // Load the high-resolution "zoomed-in" image.
        expandedImgView.setImageBitmap(imageBm)

        // Calculate the starting and ending bounds for the zoomed-in image.
        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        thumbView.getGlobalVisibleRect(startBounds)
        photoContainer.getGlobalVisibleRect(finalBounds, globalOffset)
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        val startScale: Float
        // Example: a 100×100 thumbnail and a 400×200 container give a container ratio of 2, which
        // is greater than 1. So startScale is 100/200 = 0.5, startWidth is 200 and deltaWidth is
        // 50, widening the start rectangle to 200×100.
        if (finalBounds.width().toFloat() / finalBounds.height() > startBounds.width().toFloat() / startBounds.height()) {
            // Extend start bounds horizontally
            startScale = startBounds.height().toFloat() / finalBounds.height()
            val startWidth = startScale * finalBounds.width()
            val deltaWidth = (startWidth - startBounds.width()) / 2
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBounds.width().toFloat() / finalBounds.width()
            val startHeight = startScale * finalBounds.height()
            val deltaHeight = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        // Hide the thumbnail and show the zoomed-in view. When the animation
        // begins, it will position the zoomed-in view in the place of the
        // thumbnail.
        thumbView.alpha = 0f
        shadowView.visibility = View.VISIBLE
        expandedImgView.visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        expandedImgView.pivotX = 0f
        expandedImgView.pivotY = 0f

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        val set = AnimatorSet()
        set
                .play(ObjectAnimator.ofFloat(expandedImgView, View.X, startBounds.left.toFloat(), finalBounds.left.toFloat()))
                .with(ObjectAnimator.ofFloat(expandedImgView, View.Y, startBounds.top.toFloat(), finalBounds.top.toFloat()))
                .with(ObjectAnimator.ofFloat(expandedImgView, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(expandedImgView, View.SCALE_Y, startScale, 1f))
        set.duration = animationDuration.toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                currentAnimator = null
                tvAnnotation.alpha = 0f
                tvAnnotation.visibility = View.VISIBLE
                tvAnnotation.animate()
                        .alpha(1f)
                        .setDuration(animationDuration.toLong())
                        .setListener(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                currentAnimator = null
            }
        })
        set.start()
        // Stored so that a new zoom or the zoom-out can cancel an animation still running.
        currentAnimator = set

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        expandedImgView.setOnClickListener {
            tvAnnotation.visibility = View.GONE
            currentAnimator?.cancel()

            // Animate the four positioning/sizing properties in parallel,
            // back to their original values.
            val set = AnimatorSet()
            // The single-value animators start from the image's current position and scale, so a
            // zoom-out that cancels an unfinished zoom-in begins where the image is.
            set.play(ObjectAnimator
                    .ofFloat(expandedImgView, View.X, startBounds.left.toFloat()))
                    .with(ObjectAnimator
                            .ofFloat(expandedImgView,
                                    View.Y, startBounds.top.toFloat()))
                    .with(ObjectAnimator
                            .ofFloat(expandedImgView,
                                    View.SCALE_X, startScale))
                    .with(ObjectAnimator
                            .ofFloat(expandedImgView,
                                    View.SCALE_Y, startScale))
            set.duration = animationDuration.toLong()
            set.interpolator = DecelerateInterpolator()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    thumbView.alpha = 1f
                    shadowView.visibility = View.GONE
                    expandedImgView.visibility = View.GONE
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    thumbView.alpha = 1f
                    shadowView.visibility = View.GONE
                    expandedImgView.visibility = View.GONE
                    currentAnimator = null
                }
            })
            set.start()
            currentAnimator = set
        }
    }

    /**
     * Every analytics event carries the device utilities, preferences and detection parameters
     * along with the event data.
     */
    override fun publishResult(eventName: AnalyticsEvent, eventData: HashMap<String, Any?>) {
        AnalyticsLogger.logEvent(readDeviceUtils, alrelioPref, eventName, eventData, velsaRenParameters)
    }

    /**
     * Waits, through isResumed, for the activity to be resumed before showing the result dialog.
     */
    override fun showConfirmation(success: Boolean, mirrorTestRefId: String?, message: String?) {
        isResumed {
            showResultScreen(mirrorTestRefId, success)
        }
    }

    private fun dismissResultScreens() {
        dismissFragment(supportFragmentManager.findFragmentByTag("ResultScreen"))
        dismissFragment(supportFragmentManager.findFragmentByTag("ErrorScreen"))
    }

    override fun getBaseView(): BaseView {
        return this
    }

    /**
     * Returns the live map itself, so a later collectSensorDetails or resetSensors changes what
     * the caller sees.
     */
    override fun getHeaders(): HashMap<String, String?> {
        return sensorDetails
    }

    /**
     * Non-null once loadParameters has run, because a default config is created when none was
     * passed.
     */
    override fun getConfig(): CrackDConfig {
        return crackDConfig!!
    }

    override fun getDeviceCharacteristics(): DeviceCharacteristics? {
        return deviceCharacteristics
    }

    /**
     * Throws if the intent carried no parameters.
     */
    override fun getDetectionParameters(): VelsaRenParameters {
        return velsaRenParameters!!
    }

    /**
     * Stops the QR refresh and flip countdown, shows the white overlay with the digit overlay and
     * the QR flag, and after the configured delay captures the first screen.
     */
    override fun onImageCaptured() {
        publishResult(AnalyticsEvent.EVENT_SCREEN_CAPTURING, HashMap())
        DebugLogger.log("Out imageCapture")
        setImageCaptured(true)
        cancelTimers()
        showCaptureBackground(resources.getString(ColorResources.color_crack_demo_white), true)
        Handler(Looper.getMainLooper()).postDelayed({ captureScreen("3WhiteScreenWithText") }, crackDConfig!!.captureTimeDelayInMillis!!.toLong())
    }

    /**
     * Takes one frame, rejects it with status 1 when isDeviceStable reports movement while no
     * capture is in progress, and otherwise crops it through runDetection. The screen name is
     * passed through to showTitle, which chooses the next step.
     */
    override fun captureScreen(screenToShow: String) {
        DebugLogger.log("VelsaRenCameraXIn captureImage")
        captureImage(false) { image: ImageProxy ->
            if (isDeviceStable() && !isCaptureInProgress) {
                runOnUiThread {
                    image.close()
                    resetCaptureView()
                    showStatus(1)
                }
                return@captureImage
            }
            // Converted and recorded before detection, so the headers and capturedImage belong to
            // this frame.
            capturedImage = imageToBitmap(image)
            collectSensorDetails()
            // The callback passes its result on through showTitle, which hops to the UI thread
            // with runOnUiThread before touching views.
            // The screen crop when a phone was found, else the whole picture.
            runDetection(context, alrelioPref, capturedImage) { _, _, screenBitmap ->
                screenImage = screenBitmap
                image.close()
                showTitle(screenToShow)
            }
        }
    }

    /**
     * Routes a finished capture by screen name: it stores the crop in the matching field and runs
     * the next step on the UI thread. An unknown name does nothing.
     */
    override fun showTitle(mTitle: String?) {
        DebugLogger.log("Screen: $mTitle")
        when (mTitle) {

            "3WhiteScreenWithText" -> {
                whiteScreenImage = screenImage
                runOnUiThread { onWhiteScreenWithText() }
            }

            "4MainScreen" -> {
                // No field is set here; onWhiteScreen reads capturedImage and screenImage left by
                // this capture.
                runOnUiThread { onWhiteScreen() }
            }
            "Screen_Red" -> {
                redScreenImage = screenImage
                runOnUiThread { onRedScreen() }
            }
            "Screen_Blue" -> {
                blueScreenImage = screenImage
                runOnUiThread { onBlueScreen() }
            }
            "Screen_Green" -> {
                greenScreenImage = screenImage
                runOnUiThread { onGreenScreen() }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The base behaviour is not called, so back never closes the screen directly; it opens status
     * dialog 13 when the test is compulsory and 9 otherwise.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        publishResult(AnalyticsEvent.EVENT_SCREEN_USER_BACK_PRESSED, HashMap())
        if (velsaRenParameters?.setMirrorTestCompulsory == true) {
            showStatus(13)
            return
        }
        showStatus(9)
    }

    /**
     * Empty title and description are passed, so the presenter chooses the texts from the id.
     */
    override fun showStatus(statusId: Int) {
        presenter!!.showErrorDialog(statusId, "", "")
    }

    /**
     * The QR refresh begins only once the camera reports ready.
     */
    override fun onCameraReady() {
        startQrTimer()
    }

    /** The barcode analyser reports no text, so there is nothing to show. */
    override fun onResultText(resultText: String) {}

    /**
     * Intent extra keys used by createIntent and loadParameters, and preference keys used by
     * saveDiagnosisResult and finishWithStatus.
     */
    companion object {
        private const val CRACKED_DETECTION_PARAMETERS = "crackedDetectionParameters"
        private const val COVER_SECREEN_DIAGNOSIS_RESULT = "coverScreenDiagnosisResult"
        private const val FOLD_SECREEN_DIAGNOSIS_RESULT = "foldScreenDiagnosisResult"
        private const val COVER_SECREEN_MIRROR_REF_ID = "coverScreenMirrorRefId"
        private const val FOLD_SECREEN_MIRROR_REF_ID = "foldScreenMirrorRefId"
        private const val MIRROR_TEST_REFERENCE_I_D = "MirrorTestReferenceID"
        private const val CRACK_D_CONFIG = "crackDConfig"
        private const val DEVICE_CHARACTERISTICS = "deviceCharacteristics"

        /**
         * Any of the three values may be null; loadParameters then falls back as described there,
         * and a missing parameters object later fails in getDetectionParameters.
         */
        fun createIntent(context: Context?, parameters: VelsaRenParameters?, config: CrackDConfig?, deviceCharacteristics: DeviceCharacteristics?): Intent {
            val intent = Intent(context, VelsaRenCameraXActivity::class.java)
            intent.putExtra(CRACKED_DETECTION_PARAMETERS, parameters)
            intent.putExtra(CRACK_D_CONFIG, config)
            intent.putExtra(DEVICE_CHARACTERISTICS, deviceCharacteristics)
            return intent
        }
    }
}
