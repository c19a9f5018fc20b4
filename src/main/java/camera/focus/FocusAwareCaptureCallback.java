package camera.focus;

import androidx.camera.core.j1_2;
import androidx.camera.core.m1_2;

import w.l_2;
import w.n_2;
import w.o_2;
import w.q_2;
import w.r_2;

/**
 * A {@link CaptureCallbackWrapper} that only passes on images whose capture had settled
 * focus and converged 3A states.
 */
public final class FocusAwareCaptureCallback extends CaptureCallbackWrapper<m1_2> {

  /**
   * Returns if auto focus and the other capture states have settled for the given image info.
   */
  private boolean isFocusAndExposureSettled(j1_2 imageInfo) {
    // The capture state is read from the image's own info, so the check applies to the frame
    // itself and not the current camera state.
    q_2 captureState = r_2.a(imageInfo);

    // Focus is not settled unless it is locked or passively focused.
    if (captureState.g() != n_2.LOCKED_FOCUSED
        && captureState.g()
        != n_2.PASSIVE_FOCUSED) {
      return false;
    }

    // Not settled until this state converges.
    if (captureState.e() != l_2.CONVERGED) {
      return false;
    }

    // Not settled until this state converges.
    return captureState.c() == o_2.CONVERGED;
  }

  /**
   * Offers the image when its capture had settled; otherwise hands it to the listener as dropped.
   */
  public void submitWhenFocused(m1_2 image) {
    // Images whose capture had not settled are never queued; they go to the listener so the caller
    // can release them.
    if (isFocusAndExposureSettled(image.D0())) {
      super.offer(image);
    } else {
      captureResultListener.onImageDropped(image);
    }
  }


  /**
   * maxImages is passed through to the wrapper, which bounds how many offered images it holds.
   */
  public FocusAwareCaptureCallback(int maxImages,
      CaptureResultListener<m1_2> captureResultListener) {
    super(maxImages, captureResultListener);
  }
}
