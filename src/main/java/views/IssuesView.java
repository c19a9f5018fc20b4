/*
 * Callbacks from the issues presenter to its screen; the two result calls each pass a success flag
 * together with a message.
 */
package views;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.simulation.RequestStateResponse;
import app.onboarding.TaggedValue;
import mvp.BaseView;

/**
 * The issues screen as IssuesPresenter sees it: the issue grid, the request states, the bill
 * documents of the product and the outcome of adding issues or submitting documents.
 */
public interface IssuesView extends BaseView {

    /**
     * Takes the text shown while a request runs.
     */
    void showLoading(String message);

    /**
     * The issues grouped by category, each group and issue wrapped in a TaggedValue.
     */
    void onIssuesLoaded(ArrayList<TaggedValue> issues);

    void onRequestStatesLoaded(RequestStateResponse requestStateResponse);

    void onDocumentsSubmitted(boolean success, String message);

    void onIssuesAdded(boolean success, String message);

    void onBillDocuments(ArrayList<AttachFile> invoiceFiles);
}
