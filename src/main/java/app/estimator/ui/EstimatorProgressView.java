/*
 * Contract for a view whose progress indicator a presenter can show or hide.
 */
package app.estimator.ui;

import mvp.BaseView;

public interface EstimatorProgressView extends BaseView {
    void setProgressVisible(boolean status);
}
