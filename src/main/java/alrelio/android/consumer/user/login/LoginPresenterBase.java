package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import mvp.BasePresenter;
import mvp.BaseView;

import app.di.module.ConsumerSchedulerProvider;

/**
 * Passes the analytics manager on to the shared presenter along with the service, schedulers, view
 * and context.
 */
public abstract class LoginPresenterBase extends BasePresenter {
  LoginPresenterBase(RemoteDataSource service, ConsumerSchedulerProvider scheduleProvider,
      BaseView view, Context context, AnalyticsManager network) {
    super(service, scheduleProvider, view, context, network);
  }
}
