/*
 * Dagger provision methods. A component that depends on this one can inject any of these types by
 * reading them through this interface. The qualifier annotations tell apart bindings that share a
 * type, here two Contexts and two Dialogs.
 */
package alrelio.consumer.diagnosissdk.base;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import app.diagnosis.DiagnosisServiceWrapper;

/**
 * What a diagnosis screen's injector takes from its activity for the activity's lifetime
 * (DiagnosisComponentFactory): the activity and its dialogs, and the diagnosis SDK's app-wide
 * repository, schedulers and preferences.
 */
public interface BaseActivityComponentDiag {

    /**
     * Activity context; the qualifier keeps it apart from the application context. Anything that
     * outlives the activity should take the other one.
     */
    @BaseSdkBaseActivityContext
    Context getActivityContext();

    /**
     * The qualifier separates the loading dialog from the bottom sheet dialog, since both are
     * bound as Dialog.
     */
    @BaseSdkLoadingDialog
    Dialog loadindDialog();

    @BaseSdkBottomSheetDialog
    Dialog dialog();

    /**
     * Application context, which is safe to keep past the activity's lifetime.
     */
    @BaseSdkApplicationContext
    Context getContext();

    RequestManager getGlide();

    AppCompatActivity getActivity();

    SchedulerProvider getSchedulerProvider();

    DiagnosisServiceWrapper getAlrelioRepository();

    AlrelioPref getAlrelioPref();

    ReadDeviceUtils getReadDeviceUtils();
}
