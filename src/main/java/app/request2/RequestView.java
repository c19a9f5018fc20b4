/*
 * Screen callbacks the request presenter invokes after details load, documents are sent, or a
 * cancellation succeeds.
 */
package app.request2;

import alrelio.android.consumer.service.models.track.RequestDetails;

import mvp.BaseView;

public interface RequestView extends BaseView {
    void showLogisticsSent();

    void showCancelSuccess();

    void showRequestDetails(RequestDetails requestDetails);
}
