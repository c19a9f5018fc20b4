/*
 * Sends the network requests behind the courier-details screen: pending documents, the vendor
 * list, a courier details update, the maximum allowed courier amount and a single-image document
 * submission. Each request goes through RequestSubscriber under an API name string. The answer
 * comes back through onSuccess, onError or onFailure with that same name, and a switch routes it
 * to the matching CourierDetailsView callback. Every outcome goes through handleError, which hides
 * the progress dialog. Submitting a document chains into a fresh pending-documents fetch for the
 * same request.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;
import android.text.TextUtils;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.config.RequestSubscriber;

import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import mvp.BasePresenter;
import courier.CourierDetailsView;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import com.google.gson.Gson;

public class CourierDetailsPresenter extends BasePresenter {
    private final CourierDetailsView view;

    /**
     * Last list received from getPendingDocs; each new response replaces it.
     */
    private ArrayList<DocumentResponse> documents;

    public CourierDetailsPresenter(RemoteDataSource networkSource, ConsumerSchedulerProvider schedulerProvider, BaseView base, Context context) {
        super(networkSource, schedulerProvider, base, context);
        // The base view must implement CourierDetailsView, otherwise this cast throws
        // ClassCastException while the presenter is being built.
        this.view = (CourierDetailsView) base;


    }

    /**
     * Wraps the single document map in a one-element list under requestDocs, which is the body
     * sent to submitPendingRequestDocuments.
     */
    public void uploadDocument(int ConsumerID, int ConsumerServiceRequestID, String imagePathUrl, String imageName, String imageFilePath, int pendingdocID, int docId) {
        Logger.debug("uploadDocument called");
        view.showProgress();
        //create upload document api insert request

        HashMap<String, Object> documentMap = new HashMap<>();
        documentMap.put("ConsumerID", ConsumerID);
        documentMap.put("ConsumerServiceRequestID", ConsumerServiceRequestID);
        documentMap.put("DocumentID", docId);
        documentMap.put("FilePath", imageFilePath);
        documentMap.put("FileName", imageName);
        documentMap.put("FileUrl", imageFilePath);
        // Same keys and fixed zero values as the maps DocumentUploadActivity.onSubmitDocs builds
        // for each flagged image.
        documentMap.put("IsIdentificationDocument", 0);
        documentMap.put("ConsumerServiceRequestDocumentID", 0);
        documentMap.put("PendingDocID", pendingdocID);
        documentMap.put("Type", "image");

        ArrayList<HashMap<String, Object>> documents = new ArrayList<>();
        documents.add(documentMap);

        HashMap<String, Object> map = new HashMap<>();
        map.put("requestDocs", documents);

        // Passed along so the submitPendingRequestDocuments branch of onSuccess can read
        // ConsumerServiceRequestID from its data argument.
        HashMap<String, Object> submitDocumentsParams = new HashMap<>();
        submitDocumentsParams.put("PendingDocumentID", pendingdocID);
        submitDocumentsParams.put("ConsumerServiceRequestID", ConsumerServiceRequestID);

        // Uses subscribeRequest rather than subscribe so that submitDocumentsParams travels with
        // the call.
        subscriptions.add(RequestSubscriber
                .subscribeRequest("submitPendingRequestDocuments", api.submitPendingRequestDocuments(map), listener, this, submitDocumentsParams));
    }

    public void requestPendingDocuments(int ConsumerServiceRequestID) {
        Logger.debug("getPendingDocuments called");
        // Fetches show the inline loader, while submissions (uploadDocument, updateCourierDetails)
        // show the progress dialog.
        view.showLoader();

        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("ConsumerServiceRequestID", ConsumerServiceRequestID);

        subscriptions.add(RequestSubscriber
                .subscribe("getPendingDocs", api.getPendingDocs(requestParam), listener, this));
    }

    void requestVendorList() {
        view.showLoader();
        subscriptions.add(RequestSubscriber.subscribe("GetVendorList", api.getVendorList(), listener, this));
    }

    void updateCourierDetails(int requestId, String trackingId, int vendorId, String vendorName, int courierCharges) {
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerServiceRequestID", requestId);
        map.put("WaybillNumber", trackingId);
        map.put("VendorID", vendorId);
        map.put("CourierAmount", courierCharges);
        // A null or empty vendor name leaves the VendorName key out of the body altogether.
        if (!TextUtils.isEmpty(vendorName)) {
            map.put("VendorName", vendorName);
        }

        subscriptions.add(RequestSubscriber.subscribe("UpdateCourierDetails", api.updateCourierDetails(map),
                listener, this));
    }

    void requestMaximumCourierAmount(int consumerProductID){
        view.showLoader();
        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("ConsumerProductID", consumerProductID);
        subscriptions.add(RequestSubscriber.subscribe("getMaximumAllowedCourierAmount", api.getMaximumAllowedCourierAmount(requestParam),
                listener, this));
    }

    /**
     * Runs on every callback. It hides progress first, then toasts only when isError is true. An
     * empty or null message falls back to something_went_wrong, so onError, which passes "",
     * always shows the generic text.
     */
    private void handleError(boolean isError, String errorMsg) {
        if (view != null) {
            view.hideProgress();
            if (isError)
                this.view.showToastMessage(TextUtils.isEmpty(errorMsg) ? context.getString(R.string.something_went_wrong) : errorMsg, true);
        }
    }

    @Override
    public void onError(String apiName, Throwable e, HashMap<String, Object> data) {
        super.onError(apiName, e, data);
        handleError(true, "");

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // Clears progress before dispatching, with isError false so no toast appears on success.
        handleError(false, "");
        switch (apiName) {
            case "getPendingDocs":
                // Unchecked cast: the payload for getPendingDocs is taken to be a list of
                // DocumentResponse.
                documents = (ArrayList<DocumentResponse>) response.getData();
                this.view.onDocumentsReceived(documents);
                break;

            case "UpdateCourierDetails":
                Logger.debug(response);
                this.view.onCourierDetailsUpdated();
                break;

            case "GetVendorList":
                ArrayList vendorList = (ArrayList) response.getData();
                this.view.onVendorListReceived(vendorList);
                break;

            case "submitPendingRequestDocuments":
                // Needs data to hold ConsumerServiceRequestID as an Integer, as uploadDocument
                // supplies it. Unboxing a missing value would throw NullPointerException.
                this.requestPendingDocuments((int) data.get("ConsumerServiceRequestID"));
                break;

            case "getMaximumAllowedCourierAmount":
                // The view gets the payload first; serializing it to JSON afterwards only feeds
                // the info log.
                this.view.onMaximumCourierAmountReceived((MaximumCourierAmountResponse) response.getData());
                Gson gsonSerializer = new Gson();
                String json = gsonSerializer.toJson(response.getData());

                Logger.info(json);
                break;
            // Responses for any other API name are ignored once progress has been hidden.
            default:
                break;
        }
    }


    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // The server's message is shown when present; an empty one falls back to the generic text
        // inside handleError.
        handleError(true, response.getMsg());
    }
}
