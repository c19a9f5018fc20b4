/*
 * Static entry points that pass a request tag, a Flowable API call, a scheduler provider,
 * callbacks and optional parameters to NetworkUtils.makeNetworkCall and return its Disposable.
 * Also holds a base callback class with default handlers.
 */
package app.network;

import java.util.HashMap;

import logging.Logger;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import alrelio.base.sdk.util.NetworkUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.mirrortestsdk.webservice.ApiCallbacks;

public class NetworkCalls {

    public static Disposable makeCall(String requestTag,
                               Flowable<?> apiCall,
                               SchedulerProvider schedulerProvider,
                               alrelio.base.sdk.util.ApiCallbacks apiCallback) {
        // Same as makeCallWithParams with a null params map.
        return makeCallWithParams(requestTag, apiCall, schedulerProvider, apiCallback, null);
    }

    /**
     * Any Flowable is accepted; its items reach the callbacks as AlrelioResponse.
     */
    public static Disposable makeCallWithParams(String requestTag,
                                         Flowable<?> apiCall,
                                         SchedulerProvider schedulerProvider,
                                         alrelio.base.sdk.util.ApiCallbacks apiCallback,
                                         HashMap<String, Object> params) {
        return NetworkUtils.makeNetworkCall(requestTag, apiCall, schedulerProvider, apiCallback, params);
    }

    /**
     * Subclasses supply the remaining ApiCallbacks methods. By default, errors and auth expiry are
     * only logged at debug level, while session expiry, failure responses and subscriber
     * completion do nothing.
     */
    public static abstract class DefaultApiCallbacks implements ApiCallbacks {
        @Override
        public void onError(String requestTag, Throwable msg, HashMap<String, Object> data) {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of passing null to the logger.
            Logger.debug("" + msg.getMessage());
        }

        @Override
        public void deleteSubscriberOnComplete(String requestTag, Disposable subscriber) {

        }

        @Override
        public void onAuthExpired() {
            Logger.debug("onAuthExpired");
        }

        @Override
        public void onSessionExpired() {
            // no-op by default
        }

        @Override
        public void onFailure(String requestTag, AlrelioResponse response, HashMap<String, Object> data) {
            // no-op by default
        }
    }
}
