/*
 * Loads the consumer's purchased plans and reports the outcome to the screen. fetchPlans shows
 * progress and subscribes the remote call through RequestSubscriber, with this presenter as the
 * callback target. The subscription is kept in the inherited disposables. Each of the callbacks
 * onSuccess, onFailure and onError then hides progress and stops refreshing.
 */
package app.plans;

import android.content.Context;

import java.util.HashMap;

import analytics.AnalyticsManager;
import app.api.RemoteDataSource;
import app.config.RequestSubscriber;
import app.di.module.ConsumerSchedulerProvider;
import mvp.BasePresenter;
import mvp.BaseView;

import alrelio.android.consumer.data.models.SubscriptionPlanResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter of the "my plans" screen: it loads the subscription plans the consumer has bought
 * (ConsumerProduct/getPurchasedPlans) and hands them to the screen.
 */
public class SerialPresenter extends BasePresenter {
    /**
     * The same object passed to the base class, kept under the screen's own type so plan-specific
     * calls need no cast at each use.
     */
    private final EnrollmentPlansView view;

    public SerialPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context) {
        super(remoteDataSource, schedulerProvider, view, context);
        // The cast fails at construction time if the screen is not an EnrollmentPlansView.
        this.view = (EnrollmentPlansView) view;
    }

    /**
     * Works like the other constructor but also hands an AnalyticsManager to the base class; the
     * cast rule is the same.
     */
    public SerialPresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider, BaseView view, Context context,
                           AnalyticsManager analyticsManager) {
        super(remoteDataSource, schedulerProvider, view, context, analyticsManager);
        this.view = (EnrollmentPlansView) view;
    }

    /**
     * consumerId goes into the request map under "ConsumerID"; the api name passed to subscribe is
     * what onSuccess matches against, so the two "fetchPurchasedEnrollmentPlan" literals must stay
     * equal.
     */
    public void fetchPlans(int consumerId) {
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        disposables.add(RequestSubscriber.subscribe("fetchPurchasedEnrollmentPlan",
                remoteDataSource.fetchPurchasedEnrollmentPlan(params), schedulerProvider, this));
    }

    /**
     * Progress and refresh indicators are cleared before the api name check, so they stop even for
     * a response to another call routed here.
     */
    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        view.hideProgress();
        view.stopRefreshing();
        if ("fetchPurchasedEnrollmentPlan".equals(apiName)) {
            SubscriptionPlanResponse plans = (SubscriptionPlanResponse) response.getData();
            // A response with no data object reaches the screen as null rather than as an empty
            // list.
            view.onPlansFetched(plans != null ? plans.getPlanDetailArray() : null);
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // Base handling runs first; then the screen is reset and shown the message getErrorMessage
        // builds from this response.
        super.onFailure(apiName, response, params);
        view.hideProgress();
        view.stopRefreshing();
        view.showToastMessage(getErrorMessage(response), true);
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        super.onError(apiName, throwable, params);
        view.hideProgress();
        view.stopRefreshing();
        // No response exists on this path, so getErrorMessage is given null.
        view.showToastMessage(getErrorMessage(null), true);
    }
}
