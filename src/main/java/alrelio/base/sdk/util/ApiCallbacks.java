package alrelio.base.sdk.util;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * What a caller of NetworkUtils.makeNetworkCall is told about its request. Each call names its
 * request with a tag and may carry its own parameters back to the callbacks.
 */
public interface ApiCallbacks {

    /** The server answered the request with success. */
    void onSuccess(String url, AlrelioResponse response, HashMap<String, Object> inputParams);

    /** The server answered, but not with success. */
    void onFailure(String url, AlrelioResponse response, HashMap<String, Object> inputParams);

    /** The request could not be made or its answer could not be read. */
    void onError(String id, Throwable e, HashMap<String, Object> params);

    /** The server no longer accepts the SDK's authorization. */
    void onAuthExpired();

    /** The server no longer accepts the session. */
    void onSessionExpired();

    /** The request has finished; its subscriber is no longer needed. */
    void deleteSubscriberOnComplete(String id, Disposable subscriber);
}
