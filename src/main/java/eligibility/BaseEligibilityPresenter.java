/*
 * Shared base for the eligibility presenters; it adds no state or behaviour and only forwards its
 * five dependencies to BasePresenter.
 */
package eligibility;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import base.ConsumerBaseView;

import scheduler.AppSchedulerProvider;

public abstract class BaseEligibilityPresenter extends BasePresenter {

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BaseEligibilityPresenter(RemoteDataSource apiService,
                             AppSchedulerProvider schedulerProvider,
                             ConsumerBaseView view,
                             Context context,
                             AnalyticsManager sessionManager) {
        super(apiService, schedulerProvider, view, context, sessionManager);
    }
}
