/*
 * Lets StickyDialogBuilder set the click callback on either dialog type it builds.
 */
package alrelio.consumer.diagnosissdk.diagnosis.bottomSheet;

public interface StickyDialogIntf {
    void setStickyBottomSheetCallback(StickyBottomSheetDialog.StickyBottomSheetCallback stickyBottomSheetCallback);
}
