/*
 * Handles the ROI detection result for one captured frame, and the frame's ImageProxy is closed on
 * both paths. A detected ROI with a non-null bitmap stores the bitmap on the activity and shows
 * the title. Any other result resets the capture view and shows status 2.
 */
package alrelio.consumer.mirrortestsdk.velsaren.camerax

import android.graphics.Bitmap
import android.graphics.RectF

import androidx.camera.core.ImageProxy

// Lambda for handling capture results
class ImageCaptureCallback(
    private val activity: VelsaRenCameraXActivity,
    private val image: ImageProxy,
    private val text: String
) : (Boolean, RectF?, Bitmap?) -> Unit {
    override fun invoke(
        isRoiDetected: Boolean, roiRect: RectF?,
        bitmap: Bitmap?
    ) {
        onResult(isRoiDetected, roiRect, bitmap)
    }

    private fun onResult(
        isRoiDetected: Boolean, roiRect: RectF?,
        bitmap: Bitmap?
    ) {
        if (isRoiDetected && bitmap != null) {
            activity.screenImage = bitmap
            image.close()
            activity.showTitle(text)
        } else {
            // Only the failure path goes through runOnUiThread. The success path closes the image
            // and calls showTitle on whatever thread invoked the callback.
            activity.runOnUiThread(
                Runnable {
                    image.close()
                    activity.resetCaptureView()
                    activity.showStatus(2)
                }
            )
        }
    }
}
