package app.network.request;

import android.content.Context;

import java.util.HashMap;

import app.api.RemoteDataSource;

import app.di.module.ConsumerSchedulerProvider;

import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

public class AlrelioRequest extends AbstractAlrelioRequest{
    private final AlrelioResponseListener listener;

    /**
     * Package-private, so code outside this package builds instances through
     * AlrelioRequestFactory.
     */
    AlrelioRequest(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast throws ClassCastException when the view does not implement
        // AlrelioResponseListener; a null view passes it unchecked.
        this.listener = (AlrelioResponseListener)view;
    }

    @Override
    public void onSuccess(String area, AlrelioResponse alrelioResponse, HashMap<String, Object> extraInfo) {

    }

    @Override
    public void onFailure(String area, AlrelioResponse alrelioResponse, HashMap<String, Object> extraInfo) {

    }
}
