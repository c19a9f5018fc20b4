/*
 * Loads and uploads a consumer's personal documents and shows them on a UserDocsView. loadUserDocs
 * and addUserDoc add their requests to the presenter's disposables through RequestSubscriber, with
 * this presenter as the listener. Results come back to onSuccess, onFailure or onError, keyed by
 * API name. After an upload succeeds or fails, the consumer ID in the args map drives retryLoad,
 * which reloads the list with the progress indicator; if the ID is missing, the error toast
 * appears instead.
 */
package user.docs;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.RequestSubscriber;

import alrelio.android.consumer.user.profile.documents.models.Document;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import app.api.RemoteDataSource;

import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public class UserDocsPresenter extends UserPresenterBase {

    private final UserDocsView view;

    UserDocsPresenter(RemoteDataSource remoteDataSource, BaseView view, ConsumerSchedulerProvider schedulerProvider, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        this.view = (UserDocsView) view;
    }

    /**
     * -1 is the marker the callbacks set when args has no ConsumerID. Example: args
     * {ConsumerID=42} reloads documents for 42 with progress shown, while a missing key shows the
     * error toast.
     */
    private void retryLoad(int consumerID) {

        if (consumerID == -1) {
            showAddError();
            return;
        }

        this.loadUserDocs(consumerID, true, true);

    }

    private void deliverUserDocs(AlrelioResponse<ArrayList<Document>> serviceResponse) {

        ArrayList<Document> documentArrayList = serviceResponse.getData();

        // Progress stays visible for offline or unsuccessful responses; only a live, successful
        // response hides it. The list is shown in every case.
        if (serviceResponse.isOffline() || !serviceResponse.isSuccess()) {
            Logger.log("Displaying locally saved consumer docs");
        } else {
            this.view.hideProgress();
        }

        this.view.showUserDocs(documentArrayList);

    }

    /**
     * Unlike showAddError, this returns early when there is no view and also hides the progress
     * indicator.
     */
    private void showLoadError() {

        if (this.view == null) {
            return;
        }

        this.view.hideProgress();
        this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);

    }

    private void showAddError() {
        this.view.showToastMessage(context.getString(R.string.something_went_wrong), true);
    }

    public void loadUserDocs(int consumerID, boolean showLoading, boolean isShowProgress) {

        if (view == null) {
            return;
        }

        // When showLoading is false no indicator appears; when it is true, isShowProgress chooses
        // showProgress over showLoading.
        if (showLoading) {
            if (isShowProgress) {
                view.showProgress();
            } else {
                view.showLoading();
            }
        }

        HashMap<String, Object> docRequestParam = new HashMap<>();
        docRequestParam.put("ConsumerID", consumerID);

        // The returned subscription goes into disposables, the same collection addUserDoc uses.
        this.disposables.add(RequestSubscriber.subscribeWithListener("getUserDocuments", remoteDataSource.getUserDocuments(docRequestParam), schedulerProvider, this, this.disposables));
    }

    public void addUserDoc(int consumerID, String docName, String docFilePath, int docId) {

        // The request body is a one-element list that describes an image document.
        ArrayList<HashMap<String, Object>> docRequestParams = new ArrayList<>();

        HashMap<String, Object> docRequestParam = new HashMap<>();
        docRequestParam.put("ConsumerID", consumerID);
        docRequestParam.put("DocumentID", docId);
        docRequestParam.put("FileName", docName);
        docRequestParam.put("FilePath", docFilePath);
        docRequestParam.put("Type", "Image");

        docRequestParams.add(docRequestParam);

        // This separate map carries only ConsumerID, so the callbacks can reload the list for that
        // consumer afterward.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerID);

        this.disposables.add(RequestSubscriber.subscribeRequestWithListener("addUserDocument", remoteDataSource.addUserDocument(docRequestParams), schedulerProvider, this, param, this.disposables));
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> args) {

        // Shows the matching error for each known API name before the base handling; any other
        // name gets only the base handling.
        switch (apiName) {
            case "getUserDocuments":
                showLoadError();
                break;
            case "addUserDocument":
                showAddError();
                break;
        }

        super.onError(apiName, throwable, args);

    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse serviceResponse, HashMap<String, Object> args) {

        HashMap<String, Object> params = args;
        // -1 means no consumer ID and makes retryLoad show the error toast.
        int consumerID = -1; // invalid

        switch (apiName) {

            case "getUserDocuments":
                deliverUserDocs(serviceResponse);
                break;

            case "addUserDocument":
                consumerID = params.containsKey("ConsumerID") ? ((Integer) params.get("ConsumerID")).intValue() : -1;
                retryLoad(consumerID);
                break;

        }

    }

    @Override
    public void onFailure(String apiName, AlrelioResponse serviceResponse, HashMap<String, Object> args) {

        HashMap<String, Object> params = args;
        int consumerID = -1; //invalid

        switch (apiName) {
            // A failed upload still reloads the list, as long as a consumer ID was sent along.
            case "addUserDocument":
                consumerID = params.containsKey("ConsumerID") ? ((Integer) params.get("ConsumerID")) : -1;
                retryLoad(consumerID);
                break;
        }

    }

}
