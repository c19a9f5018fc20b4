/*
 * View contract for setup, progress, token expiry and toasts; the nested interface takes an
 * uploaded file name and supplies a Context.
 */
package alrelio.base.sdk.base.contract;

import android.content.Context;

public interface BaseView {

    void initView();
    void showProgress();
    void hideProgress();
    void accessTokenExpired();
    void showToastMessage(String message, boolean isError);

    interface UploadImage {

        void updateImageAfterUpload(String fileName);

        Context getAppContext();
    }
}
