/*
 * Collects the inputs for a sticky dialog and, in build, creates either a StickyBottomSheetDialog
 * or a StickyDialog. Each dialog receives this builder and copies its fields in its constructor,
 * so setGlide must be called before build for the dialog to receive it. After construction, build
 * also passes a non-null callback through StickyDialogIntf.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;

public class StickyDialogBuilder {
    final Context context;
    final BottomSheetInfo bottomSheetInfo;
    final boolean isFromFireBaseService;
    final StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback;
    boolean isFromTradeInRequest;
    RequestManager glide;
    boolean isBottomSheet;

    public StickyDialogBuilder(Context context, BottomSheetInfo bottomSheetInfo, boolean isFromFireBaseService, StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback) {
        this.context = context;
        this.bottomSheetInfo = bottomSheetInfo;
        this.isFromFireBaseService = isFromFireBaseService;
        this.stickyBottomSheetCallback = stickyBottomSheetCallback;
    }

    /**
     * Stores isBottomSheet before constructing, so the chosen dialog reads the current value; true
     * yields a StickyBottomSheetDialog, and false yields a StickyDialog.
     */
    public Dialog build(boolean isBottomSheet) {
        this.isBottomSheet = isBottomSheet;
        Dialog dialog;
        StickyDialogIntf stickyDialogIntf;
        if (isBottomSheet) {
            StickyBottomSheetDialog stickyBottomSheetDialog = new StickyBottomSheetDialog(this);
            dialog = stickyBottomSheetDialog;
            stickyDialogIntf = stickyBottomSheetDialog;
        } else {
            StickyDialog stickyDialog = new StickyDialog(this);
            dialog = stickyDialog;
            stickyDialogIntf = stickyDialog;
        }

        // A null callback skips the setter, leaving whatever the dialog's constructor copied.
        if (this.stickyBottomSheetCallback != null) {
            stickyDialogIntf.setStickyBottomSheetCallback(this.stickyBottomSheetCallback);
        }

        return dialog;
    }

    public StickyDialogBuilder setFromTradeInRequest(boolean isFromTradeInRequest) {
        this.isFromTradeInRequest = isFromTradeInRequest;
        return this;
    }

    /**
     * Returns this for chaining and has to precede build, since the dialog copies it at
     * construction.
     */
    public StickyDialogBuilder setGlide(RequestManager glide) {
        this.glide = glide;
        return this;
    }
}
