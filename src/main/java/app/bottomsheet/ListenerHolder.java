/*
 * Lets code set a DiagnosisBottomSheet.ClickListener on either dialog type without knowing which
 * one it holds.
 */
package app.bottomsheet;

public interface ListenerHolder {
    void setListener(DiagnosisBottomSheet.ClickListener listener);
}
