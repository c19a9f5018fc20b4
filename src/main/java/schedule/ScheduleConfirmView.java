/*
 * The contract the confirm screen implements for its presenter, where every result arrives through
 * a method of its own. The method that starts payment receives a Flowable rather than a value,
 * leaving the subscription to the screen. Progress text goes through showLoading, beside
 * BaseView's own progress calls.
 */
package schedule;

import alrelio.android.consumer.data.models.AdvanceDetailResponse;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import io.reactivex.rxjava3.core.Flowable;
import mvp.BaseView;

/**
 * The confirm-request screen as ScheduleConfirmPresenter sees it: the raised request, the advance
 * and decision-matrix details, the updated consumer profile, and the update request whose answer
 * is the amount to pay.
 */
public interface ScheduleConfirmView extends BaseView {

    /**
     * Takes the message to show, while BaseView's showProgress is called with none.
     */
    void showLoading(String message);

    /**
     * The raised request; called after shareRequestAsync with the same request.
     */
    void onRequestCreated(ConsumerServiceRequest consumerServiceRequest);

    void shareRequestAsync(ConsumerServiceRequest consumerServiceRequest);

    void onAdvanceDetailLoaded(AdvanceDetailResponse response);

    void onConsumerUpdated(Consumer consumer);

    /**
     * Whether the decision matrix applies to this request.
     */
    void setProcessing(boolean b);

    /**
     * The request-update call, not yet subscribed; the screen runs it through the payment flow.
     */
    void onCreatePaymentRequest(Flowable<AlrelioResponse<ConsumerPayableAmount>> request);
}
