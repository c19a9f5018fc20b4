/*
 * Abstract base for the country-list presenter; its package-private constructor only forwards the
 * remote service, scheduler provider, view, context and analytics manager to BasePresenter.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

public abstract class CountryListPresenterBase extends BasePresenter {
  CountryListPresenterBase(RemoteDataSource service, ConsumerSchedulerProvider scheduleProvider,
      BaseView view, Context context, AnalyticsManager network) {
    super(service, scheduleProvider, view, context, network);
  }
}
