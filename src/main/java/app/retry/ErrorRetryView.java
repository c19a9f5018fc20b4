package app.retry;

import mvp.BaseView2;

/**
 * Screen that can only offer the user a retry after a failed load.
 */
public interface ErrorRetryView extends BaseView2 {
    void showRetry();
}
