/*
 * View with loading toggles and a setter for the current step number.
 */
package obvenia;

import base.ConsumerBaseView;

public interface SelectionView extends ConsumerBaseView {
    void showLoading();

    void hideLoading();

    void setStep(int step);
}
