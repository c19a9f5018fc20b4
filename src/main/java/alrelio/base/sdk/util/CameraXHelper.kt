/*
 * Wires CameraX use cases and focus control to a screen. initCameraX binds a preview, a
 * maximum-quality capture with flash on and an optional analysis stream on the UI thread. If that
 * binding fails, it retries with only a preview and a default capture. It reports the result
 * through funToPassData, whose boolean is true when the retry path ran. captureImageWithAI runs
 * one focus-and-metering pass at a given point or a default point and calls onFocusReady when it
 * finishes. setUpTapToFocus starts an autofocus-only pass where the user lifts a finger.
 */
package alrelio.base.sdk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.window.layout.WindowMetricsCalculator
import logging.Logger
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Requested portrait size for analysis frames; CameraX may choose the nearest size the camera
 * supports.
 */
const val ANALYZER_TARGET_WIDTH = 720
const val ANALYZER_TARGET_HEIGHT = 1280

@SuppressLint("RestrictedApi", "ResourceType")
fun captureImageWithAI(
    activity: Activity?, previewView: TextureView, camera: Camera?,
    focusPointX: Float? = null, focusPointY: Float? = null,
    onFocusReady: () -> Unit,
) {
    // The factory normalises points against the TextureView's own width and height.
    val factory = SurfaceOrientedMeteringPointFactory(previewView.width.toFloat(), previewView.height.toFloat())
    // With a null activity nothing runs and onFocusReady is never called.
    activity?.let {
        val metrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(it)
        val centerWidth = metrics.bounds.width() / 2f
        // The default point is centred horizontally and 80% down the window, so a 1080x2400 window
        // gives (540, 1920).
        val centerHeight = metrics.bounds.height() * .80f
        Logger.debug("center width : $centerWidth center height : $centerHeight")
        Logger.debug("center x : $focusPointX center y : $focusPointY")
        val afPoint = factory.createPoint(focusPointX ?: centerWidth, focusPointY ?: centerHeight)
        try {
            Logger.debug("Before imageCapture")
            // The focus and metering region is reset one second after it starts, rather than being
            // held.
            val action = FocusMeteringAction.Builder(afPoint).apply {
                //start auto-focusing after 1 seconds
                setAutoCancelDuration(1, TimeUnit.SECONDS)
            }.build()

            // A null camera leaves the future null, so onFocusReady never runs. Otherwise the
            // listener fires on any completion, including failure or cancellation.
            val imageCapture = camera?.cameraControl?.startFocusAndMetering(action)
            Logger.debug("Action imageCapture")
            imageCapture?.addListener({ onFocusReady() }, ContextCompat.getMainExecutor(it))
        } catch (ex: CameraInfoUnavailableException) {
            Logger.debug("$ex")
        }
    }
}

@Throws(CameraAccessException::class)
private fun getLensHardwareLevel(integer: Int?, manager: CameraManager): Int? {

    // Returns the hardware level of the first camera whose LENS_FACING equals integer; if no
    // camera matches, it returns 0.
    for (cameraId in manager.cameraIdList) {
        val characteristics = manager.getCameraCharacteristics(cameraId)
        val facingDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
        if (integer == facingDirection) {
            return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        }
    }
    return 0
}

@SuppressLint("RestrictedApi")
fun initCameraX(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    previewView: PreviewView?,
    isFrontCamera: Boolean,
    aiEnable: Boolean,
    cameraProvider: ProcessCameraProvider?,
    cameraExecutor: Executor?,
    analyzer: ImageAnalysis.Analyzer?,
    funToPassData: (ImageCapture?, Camera?, Boolean) -> Unit,
) {
    activity.runOnUiThread {

        // Use cases bound by an earlier call are released before rebinding. A null provider makes
        // both bind calls yield null, so the callback gets a null camera.
        cameraProvider?.unbindAll()

        // Select back camera as a default, or front camera if explicitly specified
        val lensFacing = if (isFrontCamera) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK

        // High-level hardware compatibility
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Retrieving Display rotation to match rotation of preview and enable image analysis
        val rotation = previewView?.display?.rotation ?: Surface.ROTATION_0

        // Preview
        val preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_16_9)
            .setTargetRotation(rotation)
            .build()
        // With a null previewView the surface provider is null, so preview frames have nowhere to
        // render.
        preview.setSurfaceProvider(previewView?.surfaceProvider)

        Logger.info("CameraInfo Size: ${cameraProvider?.availableCameraInfos?.size}")

        // Analyzer use case builder
        var imageAnalysis: ImageAnalysis? = null

        // Without an analyzer, imageAnalysis stays null and is left out of the bound use cases.
        if (analyzer != null) {

            imageAnalysis = ImageAnalysis.Builder()
                .apply {
                    if (aiEnable) {
                        // Without aiEnable, the builder's default backpressure strategy applies.
                        setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    }

                    // Change resolution ideally to low (during preview make it high)
                    setTargetResolution(Size(ANALYZER_TARGET_WIDTH, ANALYZER_TARGET_HEIGHT))

                    setTargetRotation(rotation)
                }.build()

            // Setting analyzer which implements processing/transformation of each frame/ image
            analyzer.let { imageAnalysisUse ->
                cameraExecutor?.let {
                    // With a null executor the analysis use case is still bound but has no
                    // analyzer, so it delivers no frames.
                    imageAnalysis.setAnalyzer(it, imageAnalysisUse)
                }
            }
        }

        // Image Capture use case builder
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setFlashMode(ImageCapture.FLASH_MODE_ON)
            .build()

        // Binding to lifecycleOwner
        try {
            // A variable number of use-cases can be passed here -
            // camera provides access to CameraControl & CameraInfo
            val camera = cameraProvider?.bindToLifecycle(
                lifecycleOwner, cameraSelector,
                *listOfNotNull<UseCase>(preview, imageCapture, imageAnalysis).toTypedArray()
            )
            funToPassData(imageCapture, camera, false)

        } catch (exc: IllegalArgumentException) {
            // The retry drops analysis and uses a capture with builder defaults, so the
            // maximum-quality mode and flash-on setting are not applied.
            val imageCapture1 = ImageCapture.Builder().build()
            // Rebind with just preview and image capture
            try {
                val camera = cameraProvider?.bindToLifecycle(
                    lifecycleOwner, cameraSelector, preview, imageCapture1
                )
                funToPassData(imageCapture1, camera, true)

            } catch (exc: IllegalArgumentException) {
                exc.message?.let { Logger.debug(it) }
                Logger.debug("${exc.message}")
                // Both binds failed and unbindAll already ran, so the callback receives no capture
                // or camera.
                funToPassData(null, null, true)
            }
        }
    }
}

@SuppressLint("ClickableViewAccessibility")
fun View.setUpTapToFocus(
    camera: Camera?,
) {
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Consuming ACTION_DOWN is needed for the view to receive the matching ACTION_UP.
                true
            }
            MotionEvent.ACTION_UP -> {
                // The tap is measured in this view's own coordinates. FLAG_AF limits the action to
                // autofocus, and with auto-cancel off the focus holds until the next action.
                val factory = SurfaceOrientedMeteringPointFactory(width.toFloat(), height.toFloat())
                val point = factory.createPoint(event.x, event.y)
                try {
                    val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).apply {
                        //focus only when the user tap the preview
                        disableAutoCancel()
                    }.build()
                    camera?.cameraControl?.startFocusAndMetering(action)
                } catch (e: CameraInfoUnavailableException) {
                    Logger.error("ERROR", "cannot access camera", e)
                }
                true
            }
            else -> false // Unhandled event.
        }
    }
}
