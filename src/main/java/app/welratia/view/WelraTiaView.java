package app.welratia.view;

import mvp.BaseView2;

/**
 * Screen contract for the device care flow.
 */
public interface WelraTiaView extends BaseView2 {


    void navigateBack();

    void openNextScreen();

    String getSelectedDeviceName();

    void hideKeyboard();

    void dismissDialog();

    void showMessage(String message);

    void showRetryButton();
}
