/*
 * Screen contract that lets a presenter show a retry option.
 */
package app.retry;

import mvp.BaseView;

public interface ErrorRetryView extends BaseView {
    void showRetry();
}
