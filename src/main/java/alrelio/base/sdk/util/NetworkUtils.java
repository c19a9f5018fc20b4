/*
 * Joins an Rx flowable of an API call to an ApiCallbacks listener. makeNetworkCall runs the call
 * on the io scheduler, delivers on the ui scheduler, and sends each emitted value through a fixed
 * order of checks to exactly one callback. The subscriber passes itself to
 * deleteSubscriberOnComplete on completion or error, so the listener can drop whatever it keeps
 * under that request tag. The returned Disposable lets the caller cancel the call. isValidHttpUrl
 * is a separate check that needs both an http(s) scheme and a match with the platform's web URL
 * pattern.
 */
package alrelio.base.sdk.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.HashMap;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import logging.Logger;

/**
 * Runs the SDKs' API calls: on the io scheduler, answered on the main thread, each answer sorted
 * into the callbacks of ApiCallbacks.
 */
public final class NetworkUtils {

    /**
     * Only static helpers; no instances.
     */
    private NetworkUtils() {
    }

    /**
     * Subscribes to the call. A success goes to onSuccess; an expired session or authorization to
     * onSessionExpired / onAuthExpired; any other answer to onFailure; an exception to onError.
     * When the call ends, its subscriber is handed to deleteSubscriberOnComplete.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Disposable makeNetworkCall(final String requestTag, Flowable apiCall,
                                             SchedulerProvider schedulerProvider,
                                             final ApiCallbacks apiCallback,
                                             final HashMap<String, Object> params) {
        DisposableSubscriber<Object> subscriber = new DisposableSubscriber<Object>() {
            @Override
            public void onNext(Object value) {
                // With no listener the values are dropped, but the call still runs to completion.
                if (apiCallback == null) {
                    return;
                }
                // A value that is not an AlrelioResponse is treated as a null response and falls
                // through to the later checks.
                AlrelioResponse response = value instanceof AlrelioResponse ? (AlrelioResponse) value : null;
                // Order matters: success wins first, then isAuthSessionExpired, then the auth
                // code. For example, a non-success response whose status code equals
                // AUTH_ERROR_CODE, ignoring case, reaches onAuthExpired only if
                // isAuthSessionExpired did not already claim it.
                if (response != null && response.isSuccess()) {
                    apiCallback.onSuccess(requestTag, response, params);
                } else if (AuthHashUtilsKt.isAuthSessionExpired(response)) {
                    apiCallback.onSessionExpired();
                } else if (response != null && AuthHashUtilsKt.AUTH_ERROR_CODE.equalsIgnoreCase(response.getStatusCode())) {
                    apiCallback.onAuthExpired();
                } else {
                    // onFailure can get a null response here, when the emitted value was not an
                    // AlrelioResponse.
                    apiCallback.onFailure(requestTag, response, params);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged even with no listener; a throwable without a message logs "onError:
                // null".
                Logger.logWithTag(requestTag, "onError: " + e.getMessage());
                if (apiCallback != null) {
                    apiCallback.onError(requestTag, e, params);
                    // An error ends the stream without onComplete, so the cleanup call is repeated
                    // here.
                    apiCallback.deleteSubscriberOnComplete(requestTag, this);
                }
            }

            @Override
            public void onComplete() {
                if (apiCallback != null) {
                    apiCallback.deleteSubscriberOnComplete(requestTag, this);
                }
            }
        };
        // subscribeOn moves the subscription and request to io, and observeOn moves every callback
        // to ui, so listeners may touch views. subscribeWith returns the same subscriber, which is
        // a Disposable.
        return (Disposable) apiCall.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(subscriber);
    }

    /** Whether the text is an http or https web address. */
    public static boolean isValidHttpUrl(String url) {
        // Null or empty text is rejected before trim would be called on it.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
