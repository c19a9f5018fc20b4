/*
 * onViewCreated reads the arguments and starts a single-thread executor, and startCamera binds the
 * preview and keeps the ImageCapture that CameraX hands back. The capture button saves a JPEG to
 * the cache, then a non-cancelable sheet asks whether the picture came out. Every end goes through
 * finishWithStatus, which sets the activity result and finishes the activity. A camera or capture
 * failure therefore reports 2 without asking. The executor and the sheet belong to the view and
 * are released in onDestroyView.
 */
package app.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.alrelio.kaspersky.welratia.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.fragment.BaseFragment;
import alrelio.base.sdk.util.CameraXHelperKt;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.base.BaseActivityComponentDiag;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetUtilsKt;
import app.diagnosis.tests.DaggerDependencyInjectorComponent;
import app.resources.LayoutIds;
import kotlin.Unit;
import logging.Logger;

/**
 * The camera test of one camera (front or back): the camera's preview, a capture, and the
 * question whether the picture came out. The answer goes back to the diagnosis as
 * "cameraWorking" (1 working, 2 not).
 */
public class CameraCaptureFragment extends BaseFragment<BaseActivityComponentDiag, DependencyInjectorComponent, ViewDataBinding> {

    private String cameraType;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Null until CameraX delivers the use case in initCameraX's callback.
     */
    private ImageCapture imageCapture;
    /**
     * Runs both CameraX work and the capture callback, so savePicture runs off the main thread.
     */
    private ExecutorService cameraExecutor;
    /**
     * Set once the question sheet is built; while it is set, later capture results are dropped.
     */
    private Dialog resultSheet;

    /**
     * Packs the settings into the fragment arguments so they survive recreation; a null analyser
     * list is stored as an empty one.
     */
    public static CameraCaptureFragment factory(String cameraType, boolean autoCapture, List<String> analysers,
                                                DiagnosisFeatureParameter featureParameter) {
        CameraCaptureFragment fragment = new CameraCaptureFragment();
        Bundle args = new Bundle();
        args.putString("CameraType", cameraType);
        args.putBoolean("AutoCapture", autoCapture);
        args.putStringArrayList("Analysers", analysers != null ? new ArrayList<>(analysers) : new ArrayList<>());
        args.putParcelable("diagnosis_feature_parameter", featureParameter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return LayoutIds.servFragmentCamera2Test;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, an empty bundle makes the camera default to "front" and leaves the
        // feature parameter null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        cameraType = args.getString("CameraType", "front");
        featureParameter = args.getParcelable("diagnosis_feature_parameter");
        // Created per view, because onDestroyView shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor();

        view.findViewById(R.id.btnCapture).setOnClickListener(v -> capture());
        startCamera(view.findViewById(R.id.previewView));
    }

    private boolean isFrontCamera() {
        return "front".equals(cameraType);
    }

    private void startCamera(PreviewView previewView) {
        // The listener runs on the main executor once the provider future completes, because
        // binding camera use cases to a lifecycle has to happen on the main thread.
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(context);
        providerFuture.addListener(() -> {
            try {
                // get() does not block here, since the listener only runs after the future has
                // completed.
                CameraXHelperKt.initCameraX(activity, getViewLifecycleOwner(), previewView, isFrontCamera(), false,
                        providerFuture.get(), cameraExecutor, null, (capture, camera, fallback) -> {
                            imageCapture = capture;
                            return Unit.INSTANCE;
                        });
            } catch (Exception e) {
                // Any failure to get or bind the camera ends the test as not working (2).
                Logger.error("camera not available: " + e.getMessage());
                finishWithStatus(2);
            }
        }, ContextCompat.getMainExecutor(context));
    }

    private void capture() {
        // Taps before the camera is ready are ignored.
        if (imageCapture == null) {
            return;
        }
        // The callback runs on cameraExecutor, so anything touching the UI is posted with
        // runOnUiThread.
        imageCapture.takePicture(cameraExecutor, new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(ImageProxy image) {
                // Saved before close(), because closing the ImageProxy releases its buffer.
                File picture = savePicture(image);
                image.close();
                activity.runOnUiThread(() -> askIfPictureCameOut(picture));
            }

            @Override
            public void onError(ImageCaptureException exception) {
                // A failed capture ends the test as not working, without asking the user.
                activity.runOnUiThread(() -> finishWithStatus(2));
            }
        });
    }

    /** The capture is a JPEG; it is kept in the cache for the question sheet to show. */
    private File savePicture(ImageProxy image) {
        // One file name per camera type, so each run overwrites that camera's previous picture.
        File picture = new File(context.getCacheDir(), cameraType + "_camera_test.jpg");
        // A JPEG capture has a single plane holding the whole encoded file, so its bytes are
        // written out unchanged.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        } catch (Exception e) {
            // A write failure is only logged; the File is still returned, and its path still goes
            // to the sheet.
            Logger.error("camera test picture not saved: " + e.getMessage());
        }
        return picture;
    }

    private void askIfPictureCameOut(File picture) {
        // Drops the result if the fragment was detached before the posted call ran, or if a sheet
        // from an earlier capture is already up.
        if (!isAdded() || resultSheet != null) {
            return;
        }
        // 32 is the front camera test, 31 the back one.
        int testId = isFrontCamera() ? 32 : 31;
        // The sheet shows the saved picture for this test id; the left button answers not working
        // (2) and the right button working (1).
        resultSheet = BottomSheetUtilsKt.getStickyBottomsheet(context, glide,
                BottomSheetUtilsKt.getCameraBottomSheet(context, testId, picture.getAbsolutePath()), true,
                new StickyBottomSheetDialog.StickyBottomSheetCallback() {
                    @Override
                    public void onClickLeft(Object o) {
                        finishWithStatus(2);
                    }

                    @Override
                    public void onClickRight(Object o) {
                        finishWithStatus(1);
                    }
                }, featureParameter);
        // Not cancelable, so the test can only end through one of the two buttons.
        resultSheet.setCancelable(false);
        resultSheet.show();
    }

    private void finishWithStatus(int status) {
        // Does nothing once the fragment is detached, which covers camera callbacks that arrive
        // late.
        if (getActivity() == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("cameraWorking", status);
        // Both answers use RESULT_OK; the caller tells them apart by the cameraWorking extra.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Dismisses a showing sheet so it does not outlive the view, and clears the field so a new
        // view can show one again.
        if (resultSheet != null && resultSheet.isShowing()) {
            resultSheet.dismiss();
        }
        resultSheet = null;
        if (cameraExecutor != null) {
            // shutdown lets queued work finish but accepts no new tasks.
            cameraExecutor.shutdown();
        }
        super.onDestroyView();
    }

    @Override
    protected DependencyInjectorComponent initialiseDependencyInjector(BaseActivityComponentDiag component,
                                                                       BaseViewModule baseViewModule) {
        // Builds this screen's Dagger component from the activity's component and the base view
        // module; callDependencyInjector then injects into this fragment.
        return DaggerDependencyInjectorComponent.builder().activityComponent(component).baseViewModule(baseViewModule)
                .build();
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent component) {
        component.injectDependencies(this);
    }

    @Override
    protected BaseView getBaseView() {
        // No BaseView is handed to the base fragment for this screen.
        return null;
    }
}
