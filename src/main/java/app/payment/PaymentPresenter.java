/*
 * Checks a payment's status on the server and reports the outcome to a PaymentView.
 * checkPaymentStatus shows progress and starts the getPaymentStatus request with this presenter as
 * listener. The result returns through onSuccess, onFailure or onError, and each one hides
 * progress via finishLoading before it tells the view anything.
 */
package app.payment;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import java.util.HashMap;

import app.api.RemoteDataSource;
import mvp.BaseView;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PaymentPresenter extends PaymentBasePresenter {
    private final PaymentView view;

    PaymentPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider scheduler, BaseView view, Context context) {
        super(remoteDataSource, scheduler, view, context);
        // The cast requires the injected view to be a PaymentView; any other BaseView throws
        // ClassCastException here.
        this.view = (PaymentView) view;
    }

    /**
     * Only onError passes true, so the "unable to verify" toast appears for thrown errors but not
     * for server-side failures or successes.
     */
    private void finishLoading(boolean showFailureMessage) {
        view.hideProgress();
        if (showFailureMessage)
            view.showToastMessage(context.getString(R.string.unable_to_verify_payment_status), true);
    }

    public void checkPaymentStatus(int consumerId, String amount, int consumerProductId, int consumerServiceRequestId, String paymentId, String id, String redirectUrl) {
        view.showProgress();

        final HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("amount", amount);
        params.put("ConsumerProductID", consumerProductId);
        params.put("ConsumerServiceRequestID", consumerServiceRequestId);
        params.put("paymentID", paymentId);
        params.put("id", id);
        params.put("redirect_url", redirectUrl);

        // The name "getPaymentStatus" must match the strings checked in onFailure and onSuccess,
        // or the view is never told the outcome.
        disposables.add(RequestSubscriber.subscribeWithListener("getPaymentStatus", remoteDataSource.getPaymentStatus(params),
                schedulerProvider, this, disposables));
    }

    @Override
    public void onError(String requestName, Throwable throwable, HashMap<String, Object> extras) {
        super.onError(requestName, throwable, extras);
        finishLoading(true);
    }

    @Override
    public void onFailure(String requestName, AlrelioResponse response, HashMap<String, Object> extras) {
        finishLoading(false);
        // For any other request name, this callback only hides progress.
        if ("getPaymentStatus".equals(requestName))
            view.onPaymentStatusFailed();
    }

    @Override
    public void onSuccess(String requestName, AlrelioResponse value, HashMap<String, Object> extras) {
        finishLoading(false);
        if ("getPaymentStatus".equals(requestName))
            view.onPaymentStatusVerified();
    }
}
