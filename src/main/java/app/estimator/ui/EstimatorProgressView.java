package app.estimator.ui;

import mvp.BaseView2;

/**
 * View that only toggles a progress indicator on or off.
 */
public interface EstimatorProgressView extends BaseView2 {
    void setProgressVisible(boolean status);
}
