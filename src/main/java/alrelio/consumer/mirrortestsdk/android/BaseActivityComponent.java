/*
 * Lists what the activity-scope graph hands out: two contexts, two dialogs, the hosting activity,
 * and shared services such as the scheduler provider, remote data source, preferences and device
 * reader.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import velsaren.service.VelsaRenService;

import alrelio.base.sdk.android.qualifiers.BaseSdkApplicationContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.android.scopes.BaseSdkBaseActivityScope;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

@BaseSdkBaseActivityScope
public interface BaseActivityComponent {
    /**
     * The qualifier separates this activity context from the application context returned by
     * getContext, since both share the Context type.
     */
    @BaseSdkBaseActivityContext
    Context activityContext();

    /**
     * Qualifiers keep the loading dialog and the bottom-sheet dialog apart, as both are plain
     * Dialog types.
     */
    @BaseSdkLoadingDialog
    Dialog loadindDialog();

    @BaseSdkBottomSheetDialog
    Dialog dialog();

    @BaseSdkApplicationContext
    Context getContext();

    /**
     * RequestManager and AppCompatActivity are exposed by type only, with no qualifier, so one binding of each can exist in
     * this scope.
     */
    RequestManager getGlide();

    AppCompatActivity getActivity();

    SchedulerProvider getSchedulerProvider();

    VelsaRenService getRemoteDataSource();

    AlrelioPref getAlrelioPref();

    ReadDeviceUtils getReadDeviceUtils();
}
