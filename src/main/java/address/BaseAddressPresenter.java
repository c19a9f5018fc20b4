/*
 * Package-private abstract base for single-address presenters; it only forwards repository,
 * scheduler, view, context and the analytics manager to BasePresenter.
 */
package address;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

abstract class BaseAddressPresenter extends BasePresenter {
    BaseAddressPresenter(RemoteDataSource repository, ConsumerSchedulerProvider scheduler, BaseView view, Context context, AnalyticsManager analyticsManager) {
        super(repository, scheduler, view, context, analyticsManager);
    }
}
