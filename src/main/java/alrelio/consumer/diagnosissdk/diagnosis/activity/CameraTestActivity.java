/*
 * createIntent packs the camera side and the feature parameters into extras. onCreate hides the
 * base toolbar, wires the close button and, on first creation only, reads the extras back and
 * places a CameraCaptureFragment in the binding's container.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import alrelio.base.sdk.base.contract.BaseView;
import alrelio.consumer.diagnosissdk.DependencyInjectorComponent;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import app.camera.CameraCaptureFragment;
import app.databinding.ImageButtonBinding;
import app.resources.LayoutIds;
import diagnosis.ui.BaseDiagnosisActivity;

/**
 * A camera test with its own title bar: the capture (CameraCaptureFragment) fills the container,
 * and closing the bar leaves the test without an answer.
 */
public class CameraTestActivity extends BaseDiagnosisActivity<ImageButtonBinding> {

    public static Intent createIntent(Context context, boolean isBackCamera, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, CameraTestActivity.class);
        // Only "back" or "front" is written; onCreate falls back to "front" when the extra is
        // missing.
        intent.putExtra("CameraType", isBackCamera ? "back" : "front");
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isOfflineActive = true;
        getToolbar().setVisibility(View.GONE);
        // finish() without setResult, so the caller receives RESULT_CANCELED.
        binding.closeButton.setOnClickListener(v -> finish());
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second capture.
        if (savedInstanceState == null) {
            String cameraType = getIntent().getStringExtra("CameraType");
            DiagnosisFeatureParameter featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), CameraCaptureFragment.factory(cameraType == null ? "front" : cameraType,
                            false, new ArrayList<>(), featureParameter))
                    .commit();
        }
    }

    @Override
    protected void callDependencyInjector(DependencyInjectorComponent injectorComponent) {
        injectorComponent.injectDependencies(this);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.servActivityCameraTest;
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }
}
