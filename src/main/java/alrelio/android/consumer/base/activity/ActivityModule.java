/*
 * Holds one AppCompatActivity and builds objects tied to it: its context, a new bottom sheet, a
 * simple dialog, a full-screen loading blocker and device info. The generated factories and the
 * activity component call these methods to fill activity-scoped dependencies.
 */
package alrelio.android.consumer.base.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelio.kaspersky.welratia.R;

import app.config.AppHelper;
import app.config.DeviceInfo;

public class ActivityModule {

    private final AppCompatActivity activity;

    ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    Context provideContext() {
        return activity;
    }

    BottomSheetDialog provideBottomSheet() {
        return new BottomSheetDialog(activity);
    }

    Dialog provideProgressDialog() {
        return AppHelper.createSimpleDialog(activity,0);
    }

    /**
     * Uses the activity passed in, not the stored one. Tapping outside the dialog does not cancel
     * it, so the loading layout keeps covering the screen while it is shown.
     */
    public Dialog createLoadingDialog(AppCompatActivity activity) {
        final Dialog dialog = new Dialog(activity, R.style.DialogFullscreen);
        dialog.setContentView(R.layout.loading_progress_blocker);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public DeviceInfo provideReadDeviceUtils() {
        return DeviceInfo.fromContext(activity);
    }
}
