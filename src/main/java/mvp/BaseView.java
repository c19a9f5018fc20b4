/*
 * Lets a presenter drive its screen through a progress indicator, a message flagged as an error or
 * not, and a reaction to an expired token.
 */
package mvp;

import android.content.Context;

/**
 * Contract every consumer screen gives its presenter: progress, toast messages and the expired
 * session.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void showToastMessage(String message, boolean isError);

    void accessTokenExpired();

    /**
     * Screens that upload bills or documents and hand the presenter their context.
     */
    interface BaseBillsViewListener {

        Context getAppContext();
    }
}
