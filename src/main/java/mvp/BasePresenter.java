/*
 * Gives each presenter default handling for the ApiResponseListener callbacks. A success does
 * nothing, and a failure or error is only logged under the call's name. An expired session stops
 * pending requests before the view is told. Each finished request removes its own subscription
 * from the disposables group, and detachView, or any of its three aliases, disposes that whole
 * group. Subclasses override the callbacks they need, and read the shared fields under whichever
 * alias they prefer.
 */
package mvp;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.webservice.model.AlrelioResponse;
import com.alrelio.kaspersky.welratia.R;
import alrelio.consumer.api.ApiResponseListener;
import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import alrelio.base.sdk.base.schedulers.SchedulerProvider;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.Logger;
import reactive.BeforeRequestListener;

/**
 * Base of the consumer app's presenters: holds what every presenter needs to call the backend
 * (the data source, the schedulers, the group its request subscriptions go into) and its view,
 * and is the listener RequestSubscriber reports each call's outcome to.
 */
public abstract class BasePresenter implements ApiResponseListener, connectivity.ConnectionListener {

    protected final RemoteDataSource dataSource;
    // Some presenters set these two again in their own constructors.
    protected SchedulerProvider schedulerProvider;
    protected final BaseView view;
    protected final Context context;
    protected final AnalyticsManager analyticsManager;
    /**
     * One group for the presenter's whole lifetime; every alias below points to this same object,
     * so adding through subscriber and clearing through compositeDisposable act on one set.
     */
    protected final BeforeRequestListener disposables = new BeforeRequestListener();

    // The presenters read the same objects under these names too.
    protected RemoteDataSource remoteDataSource;
    protected final RemoteDataSource repository, api, service, apiService, dataManager,
            apiClient, webService, alrelioRepository;
    protected final BeforeRequestListener compositeDisposable = disposables, subscriptions = disposables,
            subscriber = disposables, apiCall = disposables, callback = disposables, errorListener = disposables;
    protected final SchedulerProvider scheduler, listener, requestListener, successListener;
    protected final Context baseContext;
    protected final AnalyticsManager analytics;

    public BasePresenter(RemoteDataSource dataSource, SchedulerProvider schedulerProvider, BaseView view, Context context) {
        // Without an analytics manager, both analyticsManager and analytics stay null.
        this(dataSource, schedulerProvider, view, context, null);
    }

    public BasePresenter(RemoteDataSource dataSource, SchedulerProvider schedulerProvider, BaseView view, Context context,
                         AnalyticsManager analyticsManager) {
        this.dataSource = dataSource;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
        this.context = context;
        this.analyticsManager = analyticsManager;
        // Each alias takes the constructor's value once. A subclass that later reassigns
        // remoteDataSource or schedulerProvider changes only that field, while repository,
        // scheduler and the other aliases keep the original objects.
        remoteDataSource = repository = api = service = apiService = dataManager = apiClient = webService =
                alrelioRepository = dataSource;
        scheduler = listener = requestListener = successListener = schedulerProvider;
        baseContext = context;
        analytics = analyticsManager;
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // A null response logs "onFailure: null" instead of throwing.
        Logger.info(apiName, "onFailure: " + (response != null ? response.getMsg() : null));
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // The throwable itself also goes to the logger, so its stack trace is printed; a null one
        // logs only "onError: null".
        Logger.error(apiName, "onError: " + (throwable != null ? throwable.getMessage() : null), throwable);
    }

    /**
     * The session is gone: pending requests are dropped and the view is told, which signs the
     * user out.
     */
    @Override
    public void onSessionExpired() {
        // Without a view nothing happens, and the pending requests are not cleared either.
        if (view != null) {
            view.hideProgress();
            // Progress is hidden and requests are dropped before accessTokenExpired, so no pending
            // response can call back into the view after it has been told the session ended.
            disposables.clear();
            view.accessTokenExpired();
        }
    }

    @Override
    public void deleteSubscriberOnComplete(String apiName, Disposable subscriber) {
        // Called as each request finishes, so the group holds only subscriptions still running; a
        // null subscriber is ignored.
        if (subscriber != null) {
            disposables.delete(subscriber);
        }
    }

    /**
     * The server's message for a failed call, or the generic one when it sent none.
     */
    protected String getErrorMessage(AlrelioResponse response) {
        // An empty msg counts as none, so a response with msg "" still gets the
        // something_went_wrong string from context.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            return response.getMsg();
        }
        return context.getString(R.string.something_went_wrong);
    }

    /**
     * Ends every request still running for this presenter; called when its screen goes away.
     */
    public void detachView() {
        disposables.dispose();
    }

    // The screens call it under these names too.

    public void detach() {
        // detach, destroy and dispose only forward to detachView, so any change to teardown
        // belongs in that one method.
        detachView();
    }

    public void destroy() {
        detachView();
    }

    public void dispose() {
        detachView();
    }
}
