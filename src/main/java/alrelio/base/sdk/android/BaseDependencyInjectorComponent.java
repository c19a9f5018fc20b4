/*
 * Interface for an activity-level graph that exposes the base view and its module, two Context
 * objects, two Dialog objects, the host activity and shared helpers. Qualifier annotations tell
 * apart the bindings that share a type, and each request must carry the qualifier that matches the
 * instance it wants.
 */
package alrelio.base.sdk.android;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.base.sdk.base.contract.BaseView;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

public interface BaseDependencyInjectorComponent {

    BaseViewModule baseViewModule();

    BaseView baseView();

    @BaseSdkApplicationContext
    Context getContext();

    /**
     * Unlike getContext, this returns the Context bound under the base-activity qualifier.
     */
    @BaseSdkBaseActivityContext
    Context getActivityContext();

    /**
     * Both dialog methods return Dialog, so only these qualifiers decide which instance is
     * provided.
     */
    @BaseSdkLoadingDialog
    Dialog  loadindDialog();


    @BaseSdkBottomSheetDialog
    Dialog dialog();

    AlrelioPref getAlrelioPref();
    RequestManager getGlide();
    AppCompatActivity getActivity();
    ReadDeviceUtils getReadDeviceUtils();
    SchedulerProvider getSchedulerProvider();
}
