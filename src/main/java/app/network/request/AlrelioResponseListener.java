package app.network.request;

import mvp.BaseView;

/**
 * A view handed to AlrelioRequest must implement this type, or construction fails.
 */
public interface AlrelioResponseListener extends BaseView {
}
