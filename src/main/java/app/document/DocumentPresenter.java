/*
 * Runs the pending-document flow: fetch the documents a service request still needs, upload files,
 * reload, and confirm once nothing is missing. getPendingDocuments stores the fetched list in
 * documentResponses, which confirmUpload then checks, so a fetch must succeed before confirmation.
 * Upload and fetch pass a tag map that comes back as requestBody in onSuccess, carrying the
 * showError flag or the request id; a successful upload uses that id to reload the list with
 * showError set. Error and failure both end in a generic toast with progress hidden.
 */
package app.document;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public class DocumentPresenter extends DocumentPresenterBase {

  private final DocumentView view;
  /**
   * Null until the first successful getPendingDocs response; each later response replaces it.
   */
  private ArrayList<DocumentResponse> documentResponses;

  DocumentPresenter(RemoteDataSource api,
      ConsumerSchedulerProvider scheduler,
      BaseView baseView, Context context, AnalyticsManager analyticsManager) {
    super(api, scheduler, baseView, context, analyticsManager);
    // The view must implement DocumentView; any other BaseView fails here with
    // ClassCastException.
    this.view = (DocumentView) baseView;
  }

  /**
   * Returns true as soon as one entry has an empty document list; for sizes 2, 0, 1 it stops at
   * the second entry. An empty list of entries returns false.
   */
  private boolean hasMissingDocuments() {
    for (int i = 0; i < documentResponses.size(); i++) {
      DocumentResponse documentResponse = documentResponses.get(i);
      if (documentResponse.getConsumerServicerequestDocuments().size() == 0) {
        return true;
      }
    }
    return false;
  }

  public void confirmUpload(int consumerId, int serviceRequestId) {
    // Confirmation is only sent once every pending document has an upload
    if (!hasMissingDocuments()) {
      view.showProgress();

      HashMap<String, Integer> params = new HashMap<>();
      params.put("ConsumerID", consumerId);
      params.put("ConsumerServiceRequestID", serviceRequestId);

      subscriber.add(RequestSubscriber.subscribeWithListener("confirmDocumentUpload",
          api.confirmDocumentUpload(params), schedulerProvider, this, subscriber));
    } else {
      view.showToastMessage(context.getString(R.string.please_upload_all_documents_required), true);
    }
  }

  public void getPendingDocuments(int consumerServiceReqID, boolean showError) {
    Logger.log("getPendingDocuments called");
    // Shows a processing message instead of calling showProgress; onSuccess still calls
    // hideProgress before showing the list.
    view.showMessage(context.getString(R.string.processing));

    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerServiceRequestID", consumerServiceReqID);

    HashMap<String, Object> tag = new HashMap<>();
    // Comes back to onSuccess as requestBody, so this key must match the one read there.
    tag.put("showError", showError);

    subscriber.add(RequestSubscriber.subscribeRequest("getPendingDocs",
        api.getPendingDocs(params), schedulerProvider, this, tag));
  }

  public void uploadDocuments(ArrayList<HashMap<String, Object>> params, int consumerServiceReqID) {
    Logger.log("uploadDocument called");
    view.showProgress();

    HashMap<String, Object> newParams = new HashMap<>();
    newParams.put("requestDocs", params);

    HashMap<String, Object> tag = new HashMap<>();
    // Kept only in the tag, not in the request, so onSuccess can reload the pending list for the
    // same service request.
    tag.put("ConsumerServiceRequestID", consumerServiceReqID);

    subscriber.add(RequestSubscriber.subscribeRequest("submitPendingRequestDocuments",
        api.submitPendingRequestDocuments(newParams), schedulerProvider, this, tag));
  }

  @Override
  public void onError(String name, Throwable e, HashMap<String, Object> requestBody) {
    super.onError(name, e, requestBody);
    if (view != null) {
      view.hideProgress();
      view.showToastMessage(context.getString(R.string.something_went_wrong),
          true);
    }
  }

  @Override
  public void onFailure(String name, AlrelioResponse response, HashMap<String, Object> requestBody) {
    if (view != null) {
      view.hideProgress();
      view.showToastMessage(context.getString(R.string.something_went_wrong),
          true);
    }
  }

  @Override
  public void onSuccess(String name, AlrelioResponse response, HashMap<String, Object> requestBody) {
    if (view != null) {
      // Progress is hidden before the switch, so the reload started for
      // submitPendingRequestDocuments then shows its own processing message.
      view.hideProgress();
      switch (name) {
        case "getPendingDocs":
          documentResponses = (ArrayList<DocumentResponse>) response.getData();
          view.showPendingDocuments(documentResponses, (boolean) requestBody.get("showError"));
          break;
        case "confirmDocumentUpload":
          view.finishActivity();
          break;
        case "submitPendingRequestDocuments":
          getPendingDocuments((int) requestBody.get("ConsumerServiceRequestID"), true);
          break;
      }
    }
  }
}
