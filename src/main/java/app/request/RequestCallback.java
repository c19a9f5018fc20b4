/*
 * Concrete presenter whose onSuccess and onFailure do nothing, so responses routed to it are
 * dropped. It only passes the remote source, schedulers, listener view and context up to
 * BasePresenter.
 */
package app.request;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

import app.api.RemoteDataSource;
import mvp.BasePresenter;
import mvp.BaseView;
import app.di.module.ConsumerSchedulerProvider;

public class RequestCallback extends BasePresenter {

    public RequestCallback(RemoteDataSource apiService, ConsumerSchedulerProvider schedulers, BaseView listener,
                           Context context) {
        super(apiService, schedulers, listener, context);
    }

    @Override
    public void onSuccess(String callType, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

    }

    /**
     * onError is not overridden, so errors get BasePresenter's handling.
     */
    @Override
    public void onFailure(String callType, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {

    }
}
