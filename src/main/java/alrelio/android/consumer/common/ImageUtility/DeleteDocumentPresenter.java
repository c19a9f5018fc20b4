/*
 * Sends delete requests for service, product and user documents and refreshes the view when one
 * succeeds. Each delete method puts the document ID in a params map under a key for its kind. It
 * also builds a tag map with DocumentType and DocumentRank, then subscribes the request with this
 * presenter as callback under a command name. onSuccess dispatches on that command name: a
 * user-document delete first posts an updatedDocument event, while the other two only refresh.
 * Every refresh ends in ResultCallback.onRetry on the view.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import app.request.ResultCallback;

import java.util.HashMap;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.EventBus;
import app.config.RequestSubscriber;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeleteDocumentPresenter extends BaseDocumentPresenter
{

    private final ResultCallback view;

    DeleteDocumentPresenter(RemoteDataSource serviceBase, ConsumerSchedulerProvider repository, BaseView callback, Context context, AnalyticsManager requestCommunicator) {
        super(serviceBase, repository, callback, context, requestCommunicator);

        // The callback given to the constructor must also implement ResultCallback, or this cast
        // throws ClassCastException while the presenter is being built.
        view = (ResultCallback) callback;
    }

    /**
     * The server message is posted before the refresh, so it goes out even though refreshDocuments
     * never reads its arguments.
     */
    private void handleUserDocumentDeleted(AlrelioResponse response, String documentType, int documentRank) {
        EventBus.post("updatedDocument", response.getMsg());
        refreshDocuments(documentType, documentRank);
    }

    void deleteServiceDocument(int docId, String documentType, int documentRank) {
        String cmd = "deleteServiceDoc";
        HashMap<String, Integer> params = new HashMap<>();
        params.put("ConsumerServiceRequestDocumentID", docId);

        // onSuccess reads type and rank back under these same keys, so renaming a key here means
        // renaming it there too.
        HashMap<String, Object> tag = new HashMap<>();
        tag.put("DocumentType", documentType);
        tag.put("DocumentRank", documentRank);

        disposables.add(RequestSubscriber.subscribeRequest(cmd,
                dataSource.toServiceRequest(params), schedulerProvider, this, tag));
    }


    public void deleteProductDocument(int docId, String documentType, int documentRank) {

        String cmd = "deleteProductDoc";
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductDocumentID", docId);

        HashMap<String, Object> tag = new HashMap<>();
        tag.put("DocumentType", documentType);
        tag.put("DocumentRank", documentRank);

        disposables.add(RequestSubscriber.subscribeRequest(cmd,
                dataSource.toProductRequest(params), schedulerProvider, this, tag));
    }

    public void deleteUserDocument(int docId, String documentType, int documentRank) {

        String cmd = "deleteUserDoc";
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserDocumentID", docId);

        HashMap<String, Object> tag = new HashMap<>();
        tag.put("DocumentType", documentType);
        tag.put("DocumentRank", documentRank);

        disposables.add(RequestSubscriber.subscribeRequest(cmd,
                dataSource.toUserRequest(params), schedulerProvider, this, tag));

    }

    @Override
    public void onSuccess(String cmd, AlrelioResponse response, HashMap<String, Object> tag) {

        if (cmd.equals("deleteUserDoc")) {
            String documentType = (String) tag.get("DocumentType");
            // Rank falls back to -1 only when the key is absent. For example, a tag of
            // {DocumentType: "bill", DocumentRank: 3} gives handleUserDocumentDeleted(response,
            // "bill", 3).
            int documentRank = tag.containsKey("DocumentRank") ? (int) tag.get("DocumentRank") : -1;
            handleUserDocumentDeleted(response, documentType, documentRank);
        } else {
            String documentType = (String) tag.get("DocumentType");
            int documentRank = tag.containsKey("DocumentRank") ? (int) tag.get("DocumentRank") : -1;
            refreshDocuments(documentType, documentRank);
        }
    }

    @Override
    public void onFailure(String cmd, AlrelioResponse error, HashMap<String, Object> tag) {

    }

    /**
     * Both arguments go unused, so every refresh, whichever document changed, is the same single
     * view.onRetry() call.
     */
    public void refreshDocuments(String ignoredDocumentType, int ignoredRank) {
        view.onRetry();
    }
}
