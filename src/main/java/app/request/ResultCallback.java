/*
 * View contract that adds a single retry callback to BaseView.
 */
package app.request;

import mvp.BaseView;

public interface ResultCallback extends BaseView {

    void onRetry();

}
