package camera.focus;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureResults;

/**
 * A {@link CaptureCallbackWrapper} that only passes on images whose capture had settled
 * focus and converged 3A states.
 */
public final class FocusAwareCaptureCallback extends CaptureCallbackWrapper<ImageProxy> {

  /**
   * Returns if auto focus and the other capture states have settled for the given image info.
   */
  private boolean isFocusAndExposureSettled(ImageInfo imageInfo) {
    // The capture state is read from the image's own info, so the check applies to the frame
    // itself and not the current camera state.
    CameraCaptureResult captureState = CameraCaptureResults.retrieveCameraCaptureResult(imageInfo);

    // Focus is not settled unless it is locked or passively focused.
    if (captureState.getAfState() != CameraCaptureMetaData.AfState.LOCKED_FOCUSED
        && captureState.getAfState()
        != CameraCaptureMetaData.AfState.PASSIVE_FOCUSED) {
      return false;
    }

    // Not settled until this state converges.
    if (captureState.getAeState() != CameraCaptureMetaData.AeState.CONVERGED) {
      return false;
    }

    // Not settled until this state converges.
    return captureState.getAwbState() == CameraCaptureMetaData.AwbState.CONVERGED;
  }

  /**
   * Offers the image when its capture had settled; otherwise hands it to the listener as dropped.
   */
  public void submitWhenFocused(ImageProxy image) {
    // Images whose capture had not settled are never queued; they go to the listener so the caller
    // can release them.
    if (isFocusAndExposureSettled(image.getImageInfo())) {
      super.offer(image);
    } else {
      captureResultListener.onImageDropped(image);
    }
  }


  /**
   * maxImages is passed through to the wrapper, which bounds how many offered images it holds.
   */
  public FocusAwareCaptureCallback(int maxImages,
      CaptureResultListener<ImageProxy> captureResultListener) {
    super(maxImages, captureResultListener);
  }
}
