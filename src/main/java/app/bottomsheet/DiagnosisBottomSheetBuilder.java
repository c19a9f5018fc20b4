/*
 * Collects the settings for a diagnosis prompt and builds either a DiagnosisBottomSheet or a
 * DiagnosisDialog from them. Context, info, the default-image flag and the listener are fixed in
 * the constructor. hideAppName and glide are set through chained setters, which must be called
 * before create, because both dialog types copy the builder's fields when they are constructed.
 */
package app.bottomsheet;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.android.consumer.common.bottomSheet.models.BottomSheetInfo;

public class DiagnosisBottomSheetBuilder {
    final Context context;
    final BottomSheetInfo info;
    final DiagnosisBottomSheet.ClickListener listener;
    final boolean useDefaultImage;
    /**
     * Stays null unless setGlide is called.
     */
    RequestManager glide;
    /**
     * Defaults to false unless setHideAppName is called.
     */
    boolean hideAppName;

    public DiagnosisBottomSheetBuilder(Context context, BottomSheetInfo info, boolean useDefaultImage, DiagnosisBottomSheet.ClickListener listener) {
        this.context = context;
        this.info = info;
        this.useDefaultImage = useDefaultImage;
        this.listener = listener;
    }

    /**
     * true builds the bottom sheet and false the plain dialog. Both are handled through
     * ListenerHolder so the listener is set the same way; a null listener is skipped. The dialog
     * is returned without being shown.
     */
    public Dialog create(boolean isCreateBottomSheet) {
        Dialog sheetDialog;
        ListenerHolder bottomSheetListener;
        if (isCreateBottomSheet) {
            DiagnosisBottomSheet bottomSheet = new DiagnosisBottomSheet(this);
            sheetDialog = bottomSheet;
            bottomSheetListener = bottomSheet;
        } else {
            DiagnosisDialog diagnosisDialog = new DiagnosisDialog(this);
            sheetDialog = diagnosisDialog;
            bottomSheetListener = diagnosisDialog;
        }

        if (listener != null) bottomSheetListener.setListener(listener);

        return sheetDialog;
    }

    public DiagnosisBottomSheetBuilder setHideAppName(boolean hideAppName) {
        this.hideAppName = hideAppName;
        return this;
    }

    public DiagnosisBottomSheetBuilder setGlide(RequestManager glide) {
        this.glide = glide;
        return this;
    }


}
