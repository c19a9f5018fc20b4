/*
 * Runs a Flowable of AlrelioResponse items and routes every outcome to one ApiResponseListener
 * under a call name. Each item goes to onSuccess or onFailure by the response's own success flag;
 * a retrofit 401 goes to onSessionExpired and any other error to onError; normal completion hands
 * the subscriber back to the listener. The other entry points add an optional hook run before
 * subscribing and pass null params. DefaultApiListener gives empty or logging defaults for
 * everything except onSuccess.
 */
package app.config;

import logging.Logger;

import java.net.HttpURLConnection;
import java.util.HashMap;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.disposables.Disposable;
import reactive.BeforeRequestListener;

import retrofit2.HttpException;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

import alrelio.consumer.api.ApiResponseListener;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

/**
 * Static helpers that run a Flowable on the io scheduler, deliver results on the ui scheduler and
 * route each outcome to one ApiResponseListener under the given call name.
 */
public class RequestSubscriber {

    /**
     * observeOn with delayError true lets items already queued reach the listener before an error
     * is delivered. The params map is passed unchanged to onSuccess, onFailure and onError, and is
     * null for the short forms.
     */
    public static Disposable subscribeRequest(
            final String apiCallName,
            Flowable apiCall,
            SchedulerProvider schedulerProvider,
            final ApiResponseListener listener,
            final HashMap<String, Object> params
    ) {
        // The subscriber returned by subscribeWith is cast to Disposable so callers can keep it
        // and dispose it later.
        return (Disposable) apiCall
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui(), true)
                .subscribeWith(new DisposableSubscriber<AlrelioResponse>() {
                    @Override
                    public void onNext(AlrelioResponse response) {
                        Logger.info("I'M INSIDE ON NEXT : " + apiCallName);
                        // Success comes from the response body's own flag, so a body received
                        // without an HTTP error can still go to onFailure.
                        if (response.isSuccess()) {
                            listener.onSuccess(apiCallName, response, params);
                        } else {
                            listener.onFailure(apiCallName, response, params);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.error("I'M INSIDE ON ERROR : " + apiCallName);
                        // Only an HttpException with code 401 is routed to onSessionExpired, and
                        // it then skips onError; other HTTP codes and non-HTTP errors such as
                        // network failures go to onError with the call name and params.
                        if (throwable instanceof HttpException) {
                            HttpException response = (HttpException) throwable;
                            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // Un-Authorized.
                                listener.onSessionExpired();
                                return;
                            }
                        }

                        listener.onError(apiCallName, throwable, params);
                    }

                    @Override
                    public void onComplete() {
                        Logger.info("I'M INSIDE ON COMPLETE : " + apiCallName);
                        // Runs only after normal completion; after onError the listener never gets
                        // this subscriber back.
                        listener.deleteSubscriberOnComplete(apiCallName, this);
                    }
                });
    }


    public static Disposable subscribeRequestWithListener(
            final String apiCallName,
            Flowable apiCall,
            SchedulerProvider schedulerProvider,
            final ApiResponseListener listener,
            final HashMap<String, Object> params,
            BeforeRequestListener beforeRequestListener
    ) {

        // The hook runs synchronously on the calling thread before subscribing, so it always
        // happens before any result arrives; a null hook is skipped.
        if (beforeRequestListener != null)
            beforeRequestListener.onBeforeRequest();
        return subscribeRequest(apiCallName, apiCall, schedulerProvider, listener, params);
    }

    public static Disposable subscribe(
            final String apiCallName,
            Flowable apiCall,
            SchedulerProvider schedulerProvider,
            final ApiResponseListener listener
    ) {

        // Same as subscribeRequest with null params.
        return subscribeRequest(apiCallName, apiCall, schedulerProvider, listener, null);
    }

    public static Disposable subscribeWithListener(
            final String apiCallName,
            Flowable apiCall,
            SchedulerProvider schedulerProvider,
            final ApiResponseListener listener,
            BeforeRequestListener beforeRequestListener
    ) {

        // Same as subscribeRequestWithListener with null params.
        return subscribeRequestWithListener(apiCallName, apiCall, schedulerProvider, listener, null, beforeRequestListener);
    }

    /**
     * Subclasses must supply onSuccess; failures, session expiry and completion are ignored here
     * and errors are only logged.
     */
    public static abstract class DefaultApiListener implements ApiResponseListener {

        @Override
        public void onFailure(String apiCallTag, AlrelioResponse failureResponse, HashMap<String, Object> params) {

        }

        @Override
        public void onError(String apiCallTag, Throwable throwable, HashMap<String, Object> params) {
            // Logs only the message, so the throwable must not be null.
            Logger.debug(throwable.getMessage());
        }

        @Override
        public void onSessionExpired() {

        }

        @Override
        public void deleteSubscriberOnComplete(String apiCallTag, Disposable subscriber) {

        }
    }
}
