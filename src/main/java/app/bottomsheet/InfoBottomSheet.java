/*
 * Holds only a marker interface, so screens can name their button listener by this type while the
 * sheet accepts any DiagnosisBottomSheet.ClickListener.
 */
package app.bottomsheet;

/**
 * The information sheet screens build with AppHelper.createConfiguredBottomSheet (a
 * {@link DiagnosisBottomSheet}); screens name its button listener through here.
 */
public final class InfoBottomSheet {

    private InfoBottomSheet() {
    }

    /**
     * The sheet's left/right button listener.
     */
    public interface ClickListener extends DiagnosisBottomSheet.ClickListener {
    }
}
