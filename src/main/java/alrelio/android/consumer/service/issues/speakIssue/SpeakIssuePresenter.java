/*
 * Keeps the view as TallaRelCallbacks and builds the attachment record for a new voice file; its
 * own network callbacks do nothing.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import app.api.RemoteDataSource;
import app.contract.TallaRelCallbacks;

import java.util.HashMap;
import java.util.UUID;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class SpeakIssuePresenter extends SpeakIssueBasePresenter {

    private final TallaRelCallbacks view;

    SpeakIssuePresenter(
            RemoteDataSource apiService, ConsumerSchedulerProvider schedulerProvider,
            BaseView view, Context context) {
        super(apiService, schedulerProvider, view, context);
        // The view must implement TallaRelCallbacks, or this cast throws
        // ClassCastException.
        this.view = (TallaRelCallbacks) view;
    }

    /**
     * Each call picks a new random UUID as a folder: for fileName N and path p the attachment gets
     * file path <uuid>/N.ogg, file name N.ogg, local path p, type audio and the given brand and
     * request ids. The activity later replaces the file path and name with the upload result.
     */
    AttachFile createVoiceAttachment(String fileName, String filePath, int requestID, int brandID ) {

        String documentID = UUID.randomUUID().toString();
        AttachFile attachment = new AttachFile();
        attachment.setFilePath(documentID + "/" + fileName + ".ogg");
        attachment.setFileName(fileName + ".ogg");
        attachment.setLocalFilePath(filePath);
        attachment.setType("audio");
        attachment.setBrandID(brandID);
        attachment.setConsumerServiceRequestId(requestID);

        return attachment;
    }

    /**
     * Both callbacks are empty, so any response routed to the presenter is dropped; the upload
     * reports to the activity's own listener instead.
     */
    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> requestMap) {}

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> requestMap) {}
}
