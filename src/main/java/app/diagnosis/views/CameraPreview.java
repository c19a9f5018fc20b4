package app.diagnosis.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import logging.Logger;

import java.io.IOException;

/**
 * A SurfaceView that shows the preview of the given Camera.
 */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final SurfaceHolder holder;
    private final Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
        // deprecated setting
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Preview starts as soon as the surface exists; an IOException is only logged, so the view
     * stays blank instead of crashing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Logger.error("Error setting camera preview: " + e.getMessage());
        }
    }

    /**
     * Nothing is released here; stopping and releasing the camera is left to whoever owns it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // surfaceChanged can fire while no surface is attached, and the preview cannot be pointed
        // at a missing surface.
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before restarting it
        try {
            // Stopping a preview that never started throws, which is expected and ignored.
            camera.stopPreview();
        } catch (Exception e) {
            // ignore
        }

        // restart the preview
        try {
            // The preview is restarted on the stored holder so size or format changes take effect.
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
        } catch (Exception e) {
            Logger.error("Error starting camera preview: " + e.getMessage());
        }
    }
}
