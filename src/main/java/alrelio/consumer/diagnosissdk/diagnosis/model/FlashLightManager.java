/*
 * Blinks the device torch on a timed schedule and switches it off again on demand. blinkNTimes
 * builds an alternating on/off list of runnables and posts each one to the handler with a growing
 * delay. Each runnable calls turnTorchOnOrOff, which looks up the camera service and the first
 * camera id on first use and then sets the torch mode. cancel turns the torch off, removes pending
 * runnables and resets that lookup state, so a later run starts from scratch.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import logging.Logger;

import java.util.ArrayList;

public class FlashLightManager {

    private Camera camera = null;
    private CameraManager manager = null;
    private String cameraId = null;

    /**
     * Becomes true once the camera service and id are in place, and goes back to false in cancel;
     * while it is true, turnTorchOnOrOff skips the lookup.
     */
    public volatile boolean isFlashRunning;

    private Context context;

    public Handler handler;

    public ArrayList<Runnable> listFlashRunnable;

    private final static int BUFFER_TIME = 200;
    private final static int HALF_BLINK_TIME = 700;

    public FlashLightManager(Context context) {
        this.context = context;
        // The no-argument Handler binds to the looper of the constructing thread, so the blink
        // runnables run on that thread.
        handler = new Handler();
        isFlashRunning = false;
    }

    private ArrayList<Runnable> getListOfBlinkingRunnables(int numberOfBlinks) {
        ArrayList<Runnable> list = new ArrayList<>();
        boolean isFlashOn = true;
        // Builds two runnables per blink, starting with on; for example, 2 blinks give on, off,
        // on, off.
        for (int i = 0; i < numberOfBlinks * 2; i++) {
            final boolean innerFlashOn = isFlashOn;
            Runnable runnable = () -> {
                turnTorchOnOrOff(innerFlashOn);
            };
            list.add(runnable);
            isFlashOn = !isFlashOn;
        }
        return list;
    }


    public void blinkNTimes(int numberOfBlinks) {
        Logger.info("Devices Blinking " + numberOfBlinks + " Times");
        listFlashRunnable = getListOfBlinkingRunnables(numberOfBlinks);
        for (int i = 0; i < listFlashRunnable.size(); i++) {
            // Keeps the posted runnables in listFlashRunnable so that cancel can remove the ones
            // that have not run yet.
            handler.postDelayed(listFlashRunnable.get(i), getStartIntervalForBlink(i));
        }
    }

    /**
     * Switches the torch off before clearing cameraId and manager, because setTorchMode needs both
     * of them.
     */
    public void cancel() {
        if (manager != null && cameraId != null) {
            try {
                manager.setTorchMode(cameraId, false);
            } catch (CameraAccessException | IllegalArgumentException e) {
                Logger.error("Cannot Close Camera");
            }
            cameraId = null;
        }
        manager = null;
        if (handler != null && listFlashRunnable != null) {
            for (Runnable runnable : listFlashRunnable) {
                handler.removeCallbacks(runnable);
            }
            listFlashRunnable.clear();
            listFlashRunnable = null;
        }
        isFlashRunning = false;
    }

    private long getStartIntervalForBlink(long i) {
        // Each step is 700 ms after a 200 ms lead-in: index 0 starts at 200 ms, index 1 at 900 ms
        // and index 3 at 2300 ms.
        return i * HALF_BLINK_TIME + BUFFER_TIME;
    }

    public void turnTorchOnOrOff(boolean status) {
        try {
            // If the camera id list is empty, this returns before isFlashRunning is set. The
            // manager is already non-null at that point, so later calls skip both the lookup and
            // setTorchMode until cancel clears it.
            if (!isFlashRunning && manager == null) {
                if (context != null) {
                    manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                    if (cameraId == null && manager != null) {
                        if (manager.getCameraIdList() == null || manager.getCameraIdList().length == 0) {
                            return;
                        }
                        cameraId = manager.getCameraIdList()[0];
                    }
                }
                isFlashRunning = true;
            }
            if (isFlashRunning && manager != null) {
                manager.setTorchMode(cameraId, status);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            Logger.debug("Your device doesn't support torch light : " + e.getMessage());
        }
    }

    public int getCompletionDurationForBlinks(int numberOfBlinks) {
        // For 3 blinks this gives 200 + 700 * 6 + 200 = 4600 ms, which is 900 ms after the last
        // toggle at 3700 ms.
        return BUFFER_TIME + HALF_BLINK_TIME * numberOfBlinks * 2 + BUFFER_TIME;
    }

    private void turnTorchOnOrOff_BelowM(boolean status) {
        if (!isFlashRunning && camera == null) {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            isFlashRunning = true;
        }

        if (isFlashRunning && camera != null) {
            if (status) {
                camera.startPreview();
            } else {
                camera.stopPreview();
            }
        }

    }
}
