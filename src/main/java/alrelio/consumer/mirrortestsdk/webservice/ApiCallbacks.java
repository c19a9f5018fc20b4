/*
 * Re-declares the four callbacks of the base SDK ApiCallbacks interface in this package without
 * changing their signatures, so implementers keep the same success, failure, error and
 * subscription-cleanup contract.
 */
package alrelio.consumer.mirrortestsdk.webservice;

import java.util.HashMap;

import io.reactivex.rxjava3.disposables.Disposable;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

public interface ApiCallbacks extends alrelio.base.sdk.util.ApiCallbacks {
    @Override
    void onSuccess(String url, AlrelioResponse response, HashMap<String, Object> inputParams);

    @Override
    void onFailure(String url, AlrelioResponse response, HashMap<String, Object> inputParams);

    @Override
    void deleteSubscriberOnComplete(String id, Disposable subscriber);

    @Override
    void onError(String id, Throwable e, HashMap<String, Object> params);
}
