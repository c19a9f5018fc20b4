package app.document;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.track.DocumentResponse;

import mvp.BaseView2;

public interface DocumentView extends BaseView2 {

    void showMessage(String message);

    /**
     * showError carries the flag that was passed to getPendingDocuments.
     */
    void showPendingDocuments(ArrayList<DocumentResponse> documentResponses, boolean showError);

    void finishActivity();
}
