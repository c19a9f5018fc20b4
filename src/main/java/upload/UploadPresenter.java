/*
 * Sends one local file as a multipart form to the document service and reports the result to the
 * screen through UploadCallback. uploadFile checks that the file exists, builds the form and puts
 * the AttachFile into the request params. onSuccess takes it back out of those params, fills in
 * the returned upload URL and document id and passes it on with the program name. Because the
 * AttachFile travels with its request rather than in a field, several uploads in flight do not
 * overwrite each other.
 */
package upload;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import java.io.File;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.AppConfigHelper;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;
import logging.Logger;
import mvp.BasePresenter;
import mvp.BaseView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import preferences.ServifyPreferences;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.DocumentUpload;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.util.AuthorizationUtils;

/**
 * Uploads an attachment (the verification video) to the document service, as the other document
 * uploads do: a multipart form naming the consumer it belongs to, then the file itself.
 */
public class UploadPresenter extends BasePresenter {

    /**
     * Sent as clientName and also passed to onUploadSuccess, so the form and the callback name the
     * same program.
     */
    private static final String PROGRAM_NAME = "Video";

    private final UploadCallback callback;
    private final ServifyPreferences preferences;

    public UploadPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context, ServifyPreferences preferences) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast means the base view must implement UploadCallback.
        this.callback = (UploadCallback) view;
        this.preferences = preferences;
    }

    /**
     * Nothing is sent for a missing local file.
     */
    public void uploadFile(AttachFile attachFile) {
        // A null AttachFile, an empty path or a path with no file behind it shows the failure
        // toast without showing progress or sending anything.
        if (attachFile == null || TextUtils.isEmpty(attachFile.getLocalFilePath())
                || !new File(attachFile.getLocalFilePath()).exists()) {
            view.showToastMessage(context.getString(R.string.file_upload_failed), true);
            return;
        }
        Logger.debug("uploadFile called");
        view.showProgress();
        File file = new File(attachFile.getLocalFilePath());
        String type = TextUtils.isEmpty(attachFile.getType()) ? "video/mp4" : attachFile.getType();
        // The form ties the upload to the consumer id from preferences, sent as entity-id under
        // entity-type ConsumerID, and adds the file part last.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("entity-type", "ConsumerID")
                .addFormDataPart("entity-id", String.valueOf(preferences.getConsumerId()))
                .addFormDataPart("docType", "ConsumerServiceRequestDocument")
                .addFormDataPart("clientName", PROGRAM_NAME)
                .addFormDataPart("clientRefId", "CON-" + AuthorizationUtils.getRandomHexString(12))
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(type)))
                .build();
        HashMap<String, Object> params = new HashMap<>();
        params.put("AttachFile", attachFile);
        // The params map rides along with the request so onSuccess gets this AttachFile back.
        disposables.add(RequestSubscriber.subscribeRequestWithListener("uploadDocsGeneric",
                remoteDataSource.uploadDocument("consumerAndroid", AppConfigHelper.getDocServiceUrl(), body),
                schedulerProvider, this, params, disposables));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        // Data that is null or not a DocumentUpload is handled like a missing file: the failure
        // toast and no callback.
        DocumentUpload upload = response.getData() instanceof DocumentUpload ? (DocumentUpload) response.getData() : null;
        AttachFile attachFile = params != null ? (AttachFile) params.get("AttachFile") : null;
        if (upload == null || attachFile == null) {
            view.showToastMessage(context.getString(R.string.file_upload_failed), true);
            return;
        }
        // The AttachFile is changed in place, so the caller's object now carries the server's URL
        // and document id in filePath and fileName.
        attachFile.setFilePath(upload.getUploadURL());
        attachFile.setFileName(upload.getDocuuid());
        callback.onUploadSuccess(attachFile, PROGRAM_NAME);
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // onFailure and onError differ only in the toast text, and neither reaches UploadCallback.
        super.onFailure(apiName, response, params);
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.file_upload_failed), true);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        view.hideProgress();
        view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }
}
