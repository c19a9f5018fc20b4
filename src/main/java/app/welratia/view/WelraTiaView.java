package app.welratia.view;

import mvp.BaseView;

/**
 * Screen contract on top of BaseView: navigation, device-name lookup, keyboard, dialog, message
 * and retry operations.
 */
public interface WelraTiaView extends BaseView {


    void navigateBack();

    void openNextScreen();

    String getSelectedDeviceName();

    void hideKeyboard();

    void dismissDialog();

    void showMessage(String message);

    void showRetryButton();
}
