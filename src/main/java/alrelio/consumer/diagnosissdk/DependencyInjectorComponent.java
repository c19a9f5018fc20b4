/*
 * Declares, under an activity-level scope annotation, one injectDependencies overload for each
 * diagnosis activity, custom screen and camera fragment that receives dependencies, on top of
 * whatever BaseDependencyInjectorComponent declares. Each method takes the target instance and
 * returns nothing.
 */
package alrelio.consumer.diagnosissdk;

import app.camera.CameraCaptureFragment;
import app.camera.DiagnosisFeatureFragment;
import app.camera.CameraXFragment;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.android.scopes.BaseSdkActivityScope;
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraTestActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.SessionCreationActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen;
import alrelio.consumer.diagnosissdk.diagnosis.custom.MultiTouchCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;

@BaseSdkActivityScope
public interface DependencyInjectorComponent extends BaseDependencyInjectorComponent {

    /**
     * All overloads share one name, so Java picks which one to call from the argument's static
     * type at compile time. A screen must therefore be passed typed as one of the listed classes
     * or a subclass of one, and a new screen needs its own overload here.
     */
    void injectDependencies(BatteryHealthActivity activity);

    void injectDependencies(DiagnosisStartActivity activity);

    void injectDependencies(DiagnosisActivity activity);

    void injectDependencies(CameraActivity cameraActivity);

    void injectDependencies(CameraCaptureFragment cameraCaptureFragment);

    void injectDependencies(TouchScreenCheckActivity touchScreenCheckActivity);

    void injectDependencies(MultiTouchCheckActivity multiTouchCheckActivity);

    void injectDependencies(DiagnoseBlankScreen activity);

    void injectDependencies(CameraXFragment cameraXFragment);

    void injectDependencies(DiagnosisFeatureFragment diagnosisFeatureFragment);

    void injectDependencies(CameraTestActivity cameraTestActivity);

    void injectDependencies(SessionCreationActivity sessionCreationActivity);

    void injectDependencies(DiagnosisResultActivity resultActivity);

}
