/*
 * Provides a base activity that starts CameraX once permissions are granted, binds preview,
 * analysis and still capture through initCameraX, and gives subclasses capture, touch-to-focus and
 * torch controls. Control runs from onResume or startCameraIfPermitted through the permission
 * check to startCamera, which waits for the camera provider future on the main thread and then
 * builds the Analyzer and binds the use cases. Analyzer output is posted back to the UI thread
 * into the abstract callbacks. The bound Camera and ImageCapture stay null until binding succeeds,
 * so capture, focus and torch calls made before then have no camera effect.
 */
package alrelio.consumer.mirrortestsdk.android

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import base.BaseDataBindingActivity
import com.google.common.util.concurrent.ListenableFuture
import logging.Logger
import app.resources.ColorResources
import app.resources.StringResources
import alrelio.base.sdk.common.constants.MIRROR_TEST_PERMISSIONS
import alrelio.base.sdk.util.PermissionUtils
import alrelio.base.sdk.util.initCameraX
import alrelio.base.sdk.util.tryIgnore
import alrelio.consumer.mirrortestsdk.velsaren.camerax.Analyzer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply initDetails and the four callbacks; initDetails is read again on every bind,
 * touch setup and release, so it should keep returning the same preview view.
 */
abstract class AbstractCameraXActivity<C : ViewDataBinding> : BaseDataBindingActivity<C>() {
    abstract val initDetails: CameraXInitDetails?

    private var executor: Executor? = null
    /**
     * Assigned only in the success branch of the initCameraX callback; null before that or after a
     * failed bind.
     */
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private var analyzer: Analyzer? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Set by notifyImageCaptured once the AI focus step finishes; while true,
     * startCameraIfPermitted does not restart the camera.
     */
    private var imageCaptured: Boolean = false

    abstract fun onAnalysisResult(
        key: String,
        res: Any,
        imageProxy: Bitmap?,
        screenSize: Size?,
        imageRotationDegree: Float?
    )

    abstract fun onResultText(resultText: String)

    abstract fun onImageCaptured()

    abstract fun onCameraReady()

    protected fun isImageCaptured(): Boolean {
        return imageCaptured
    }

    protected fun setImageCaptured(imageCaptured: Boolean) {
        this.imageCaptured = imageCaptured
    }

    /**
     * These setters reach the analyzer only after bindCameraProvider has created it; earlier calls
     * are dropped.
     */
    protected fun setAccuracy(accuracy: Float) {
        analyzer?.accuracySpecified = accuracy
    }

    protected fun setTestDone(testDone: Boolean) {
        analyzer?.testDone = testDone
    }

    /**
     * Runs on the main executor from the focus future listener in captureImageWithAI.
     */
    private fun notifyImageCaptured() {
        Logger.info("Out imageCapture")
        imageCaptured = true
        onImageCaptured()
    }

    /**
     * Draws the four corner brackets of a 90-pixel square whose top-left corner is the touch
     * point, leaving each side's middle 30 pixels open; for a touch at (100, 200) the square spans
     * x 100 to 190 and y 200 to 290, so it is not centred on the touch.
     */
    private fun createFocusPath(x: Float, y: Float): Path {
        val point: Path = Path()
        point.moveTo(x, y)
        point.lineTo(x + 30, y)
        point.moveTo(x + 60, y)
        point.lineTo(x + 90, y)
        point.moveTo(x, y + 90)
        point.lineTo(x + 30, y + 90)
        point.moveTo(x + 60, y + 90)
        point.lineTo(x + 90, y + 90)
        point.moveTo(x, y)
        point.lineTo(x, y + 30)
        point.moveTo(x, y + 60)
        point.lineTo(x, y + 90)
        point.moveTo(x + 90, y)
        point.lineTo(x + 90, y + 30)
        point.moveTo(x + 90, y + 60)
        point.lineTo(x + 90, y + 90)
        return point
    }

    /**
     * Null fields fall back in bindCameraProvider: no analyser list becomes an empty list, no
     * camera choice means the front camera, and no lowLatencyMode means false, a value passed both
     * to the Analyzer and as aiEnable to initCameraX.
     */
    data class CameraXInitDetails(
        /** If null, we won't analyse anything */
        val analyserList: ArrayList<String>?,
        /** If null, we use front camera */
        val isFrontCamera: Boolean?,
        val previewView: PreviewView?,
        val lowLatencyMode: Boolean?
    )

    /**
     * A new single-thread executor is created on each call and used for both analysis and capture
     * callbacks; the provider listener runs on the main thread so binding touches views and the
     * lifecycle safely.
     */
    private fun startCamera() {
        executor = Executors.newSingleThreadExecutor()
        showLoadingDialog("", false)
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            { bindCameraProvider(cameraProviderFuture) },
            ContextCompat.getMainExecutor(this)
        )
    }

    private fun bindCameraProvider(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // Any failure during analyzer creation or binding dismisses the loading dialog and
        // reports the error.
        try {
            // Both Analyzer callbacks arrive off the UI thread and are posted with runOnUiThread,
            // so subclass callbacks always run on the main thread.
            analyzer = Analyzer(
                context,
                alrelioPref,
                initDetails?.lowLatencyMode == true,
                initDetails?.analyserList ?: arrayListOf(),
                { runOnUiThread { onResultText(it) } },
                1
            ) { key, res, imageProxy, screenSize, imageRotationDegree ->
                runOnUiThread {
                    onAnalysisResult(
                        key,
                        res!!,
                        imageProxy,
                        screenSize,
                        imageRotationDegree
                    )
                }
            }

            // The listener fires only after the future completes, so get() returns without
            // waiting, or throws the provider's failure into the catch below.
            cameraProvider = cameraProviderFuture.get()

            initCameraX(
                activity = this,
                lifecycleOwner = this,
                previewView = initDetails?.previewView,
                isFrontCamera = initDetails?.isFrontCamera ?: true,
                aiEnable = initDetails?.lowLatencyMode ?: false,
                cameraProvider = cameraProvider,
                cameraExecutor = executor,
                analyzer = analyzer,
                funToPassData = { boundImageCapture, boundCamera, error ->
                    if (error == true) {
                        dismissLoadingDialog()
                        alrelioToast(
                            getString(StringResources.cameraInitErrorMessage),
                            Toast.LENGTH_LONG,
                            true
                        )
                    } else {
                        // onCameraReady runs before imageCapture and camera are assigned on the
                        // next lines, so inside it those fields still hold their previous values,
                        // null on the first bind.
                        onCameraReady()
                        dismissLoadingDialog()
                        imageCapture = boundImageCapture
                        camera = boundCamera
                    }
                }
            )
        } catch (e: Exception) {
            Logger.error("Camera init failed: ${e.localizedMessage}")
            dismissLoadingDialog()
            alrelioToast(
                getString(StringResources.cameraInitErrorMessage),
                Toast.LENGTH_LONG,
                true
            )
        }
    }

    /**
     * Does nothing until startCamera has created the executor; the flash mode is reapplied on
     * every capture, and imageCapturedNext is called on that executor's background thread, not the
     * UI thread.
     */
    fun captureImage(isFlashLightSwitchedOn: Boolean, imageCapturedNext: (image: ImageProxy) -> Unit) {
        Logger.info("In captureImage | Camera Flash Mode : FLASH ${if (isFlashLightSwitchedOn) "ON" else "OFF"}")
        executor?.also { executorParam: Executor ->
            imageCapture?.setFlashMode(
                if (isFlashLightSwitchedOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
            )
            imageCapture?.takePicture(executorParam, object : ImageCapture.OnImageCapturedCallback() {
                @SuppressLint("UnsafeExperimentalUsageError")
                override fun onCaptureSuccess(image: ImageProxy) {
                    // Under CameraX rules the receiver owns the ImageProxy and must close it so
                    // later frames can be delivered.
                    imageCapturedNext(image)
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    Logger.error("ImageCaptureException = ${exception.localizedMessage}")
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchToFocus(imageView: ImageView?) {
        // Touch focus needs a measured view, so an unmeasured preview defers attaching the
        // listener until a layout pass gives it a non-zero size; the layout listener then removes
        // itself so the touch listener is attached once.
        initDetails?.previewView?.also { previewView ->
            if (previewView.measuredWidth > 0 && previewView.measuredHeight > 0) {
                previewView.setOnTouchListener(
                    FocusTouchListener(
                        previewView = previewView,
                        imageView = imageView
                    )
                )
            } else {
                previewView.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (previewView.measuredWidth > 0 && previewView.measuredHeight > 0) {
                                previewView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                previewView.setOnTouchListener(
                                    FocusTouchListener(
                                        previewView = previewView,
                                        imageView = imageView
                                    )
                                )
                            }
                        }
                    })
            }
        }
    }

    private inner class FocusTouchListener(
        private val previewView: PreviewView,
        private val imageView: ImageView?
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                // Returning true for ACTION_DOWN is what makes the view deliver the matching
                // ACTION_UP; any other action returns false and is left to the view.
                MotionEvent.ACTION_DOWN -> return true
                MotionEvent.ACTION_UP -> {
                    // The preview view's metering factory maps view touch coordinates onto the
                    // sensor, accounting for rotation and mirroring.
                    val factory: MeteringPointFactory = previewView.meteringPointFactory

                    // A fresh transparent bitmap the size of the preview is drawn each tap, so
                    // only the latest focus bracket is shown in imageView.
                    val bitmap = Bitmap.createBitmap(
                        previewView.width,
                        previewView.height,
                        Bitmap.Config.ARGB_8888
                    )

                    val circleColor = ContextCompat.getColor(context, ColorResources.focusIndicatorColor)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.style = Paint.Style.STROKE
                    paint.color = circleColor
                    paint.strokeWidth = 6f

                    Canvas(bitmap).drawPath(createFocusPath(event.x, event.y), paint)
                    imageView?.setImageBitmap(bitmap)
                    val autoFocusPoint: MeteringPoint = factory.createPoint(event.x, event.y)
                    try {
                        val cameraControl = camera?.cameraControl
                        cameraControl?.also { _cameraControl ->
                            val x = FocusMeteringAction.Builder(autoFocusPoint, 1)
                            x.disableAutoCancel()
                            _cameraControl.startFocusAndMetering(x.build())
                        }
                    } catch (e: CameraInfoUnavailableException) {
                        Logger.info("ERROR" + "cannot access camera", e)
                    }
                }
                else -> return false
            }
            return true
        }
    }

    @SuppressLint("RestrictedApi", "ResourceType")
    fun captureImageWithAI(centerX: Float? = null, centerY: Float? = null) {
        say(getString(StringResources.captureAnnouncement))

        // With a 1 by 1 surface, createPoint(0.5, 0.5) is the centre of the frame whatever the
        // view size.
        val factory: MeteringPointFactory = SurfaceOrientedMeteringPointFactory(1f, 1f)
        Logger.info("center width : ${0.5f} center height : ${0.5f}")
        Logger.info("center x : ${centerX} center y : ${centerY}")

        val autoFocusPoint: MeteringPoint = factory.createPoint(centerX ?: 0.5f, centerY ?: 0.5f)
        try {
            Logger.info("Before imageCapture")
            val cameraControl = camera?.cameraControl
            // Despite its name this holds the focus-and-metering future; it is null when no camera
            // is bound, and then notifyImageCaptured is never called.
            val imageCapture = cameraControl?.startFocusAndMetering(
                FocusMeteringAction.Builder(autoFocusPoint).apply {
                    // Focus is released automatically five seconds after the action starts.
                    setAutoCancelDuration(5, TimeUnit.SECONDS)
                }.build()
            )
            Logger.info("Action imageCapture")
            imageCapture?.addListener({
                notifyImageCaptured()
            }, ContextCompat.getMainExecutor(context))
        } catch (e: CameraInfoUnavailableException) {
            Logger.error(e.toString())
        }
    }

    /**
     * Reports whether the bound camera has a flash unit, and false when no camera is bound.
     */
    val isTorchOn: Boolean
        get() = camera?.cameraInfo?.hasFlashUnit() ?: false

    /**
     * The requested state is applied only on a camera with a flash unit; otherwise the call is
     * ignored.
     */
    fun setTorch(isTorchOn: Boolean) {
        if (this.isTorchOn) {
            camera?.cameraControl?.enableTorch(isTorchOn)
        }
    }

    val isCameraStateIdle: Boolean
        get() {
            // True only when the bound camera's torch state is ON; false when there is no camera
            // or no reported state.
            return camera?.cameraInfo?.torchState?.value == TorchState.ON
        }

    /**
     * Turns the torch off first, while the camera is still bound, then clears the preview's child
     * views and unbinds every use case from the provider.
     */
    protected fun releaseCamera() {
        setTorch(false)
        initDetails?.previewView?.removeAllViews()
        cameraProvider?.unbindAll()
    }

    override fun onResume() {
        super.onResume()
        // Checks on every resume, so permissions revoked while paused are requested again; when
        // they are already granted nothing starts the camera here.
        if (!PermissionUtils.hasPermissions(this, MIRROR_TEST_PERMISSIONS)) {
            requestPermissions()
        }
    }

    /**
     * Device Permission
     */

    private fun requestPermissions() {
        // startCamera runs only through this callback once PermissionUtils reports the permissions
        // granted.
        PermissionUtils.checkPermissionInOnResume(
            this,
            MIRROR_TEST_PERMISSIONS
        ) { startCameraAfterPermission() }
    }

    private fun startCameraAfterPermission() {
        startCamera()
    }

    @SuppressLint("MissingPermission")
    protected fun startCameraIfPermitted() {
        tryIgnore {
            // A session that already captured its image is not restarted, so a subclass must clear
            // the flag with setImageCaptured(false) to run again.
            if (!isImageCaptured()) {
                if (PermissionUtils.hasPermissions(context, MIRROR_TEST_PERMISSIONS)) {
                    startCamera()
                } else requestPermissions()
            }
        }
    }

    protected fun currentAnalyzer(): Analyzer? = analyzer

    /**
     * Forwards to an existing analyzer only; before binding the list from initDetails is the one
     * the analyzer gets when it is created.
     */
    protected fun updateAnalyserList(listOfAnalyzer: ArrayList<String>) {
        analyzer?.updateAnalyserList(listOfAnalyzer)
    }
}
