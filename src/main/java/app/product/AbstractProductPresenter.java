/*
 * Abstract base for the product presenters. It adds no state or behavior of its own and only
 * forwards the repository, scheduler provider, view, context and analytics manager to
 * BasePresenter.
 */
package app.product;

import android.content.Context;

import app.api.RemoteDataSource;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

import analytics.AnalyticsManager;

public abstract class AbstractProductPresenter extends BasePresenter {

    AbstractProductPresenter(RemoteDataSource repository, ConsumerSchedulerProvider preferences,
                             BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(repository, preferences, view, context, analyticsManager);
    }

}
