package app.request;

import mvp.BaseView2;

/**
 * View that can be asked to repeat a failed action.
 */
public interface ResultCallback extends BaseView2 {

    void onRetry();

}
