/*
 * Holds one activity and hands it out, both as itself and as its Context, along with dialogs and a
 * device reader built on it. Each Dagger factory beside this class calls exactly one of these
 * methods. The dialog methods build a new dialog on every call, so whether a screen shares one
 * dialog depends on how the graph caches these providers.
 */
package alrelio.base.sdk.base.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alrelio.kaspersky.welratia.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import alrelio.base.sdk.android.qualifiers.BaseSdkBaseActivityContext;
import alrelio.base.sdk.android.qualifiers.BaseSdkBottomSheetDialog;
import alrelio.base.sdk.android.qualifiers.BaseSdkLoadingDialog;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;

/**
 * Supplies the SDK screens' activity-scoped objects, all built from the one activity passed in.
 */
public class BaseActivityModule {

    private final AppCompatActivity activity;

    public BaseActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity activity() {
        return activity;
    }

    @BaseSdkBaseActivityContext
    public Context activityContext() {
        return activity;
    }

    @BaseSdkBottomSheetDialog
    public Dialog getDialog() {
        // A fresh bottom sheet on every call, owned by the module's activity.
        return new BottomSheetDialog(activity);
    }

    public ReadDeviceUtils getReadDeviceUtils(AlrelioPref alrelioPref) {
        return ReadDeviceUtils.getInstance(activity, alrelioPref);
    }

    /**
     * A full-screen dialog that touches outside cannot dismiss, so it blocks input while shown; its
     * text view is Ids.loadingMessage.
     */
    @BaseSdkLoadingDialog
    public Dialog loadingDialog(AppCompatActivity activity) {
        // Uses the parameter, not the field, so the dialog belongs to whichever activity the
        // caller passes in.
        Dialog dialog = new Dialog(activity, R.style.DialogFullscreen);
        dialog.setContentView(R.layout.loading_progress_blocker);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
