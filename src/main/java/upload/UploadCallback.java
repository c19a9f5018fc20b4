package upload;

import mvp.BaseView;

import alrelio.android.consumer.data.models.AttachFile;

/**
 * What a screen that uploads an attachment hears back from UploadPresenter.
 */
public interface UploadCallback extends BaseView {

    /**
     * The file is on the document service; its filePath and fileName now hold the upload URL
     * and the document id.
     */
    void onUploadSuccess(AttachFile attachFile, String programName);

    /**
     * Whether the screen accepts the given file as it is.
     */
    boolean isFileAllowed(AttachFile file);
}
