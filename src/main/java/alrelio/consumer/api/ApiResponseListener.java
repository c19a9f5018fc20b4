package alrelio.consumer.api;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Receives the outcome of a request run through RequestSubscriber, under the name the request was
 * started with. params is the map the caller handed in with the request, or null.
 */
public interface ApiResponseListener {

    /**
     * The server replied with success.
     */
    void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params);

    /**
     * The server replied, but without success (or the response was built offline).
     */
    void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params);

    /**
     * The request failed without a reply, for example a network or parse error.
     */
    void onError(String apiName, Throwable throwable, HashMap<String, Object> params);

    /**
     * The server answered HTTP 401.
     */
    void onSessionExpired();

    /**
     * The request finished; the listener can drop the subscriber it keeps for it.
     */
    void deleteSubscriberOnComplete(String apiName, Disposable subscriber);
}
