/*
 * Callbacks DocumentPresenter uses to show progress text, to show the pending-document list with
 * its error flag, and to close the screen.
 */
package app.document;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.track.DocumentResponse;

import mvp.BaseView;

public interface DocumentView extends BaseView {

    void showMessage(String message);

    void showPendingDocuments(ArrayList<DocumentResponse> documentResponses, boolean showError);

    void finishActivity();
}
