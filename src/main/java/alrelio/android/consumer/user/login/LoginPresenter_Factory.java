package alrelio.android.consumer.user.login;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import preferences.ServifyPreferences;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

public final class LoginPresenter_Factory implements gf.e_2<LoginPresenter> {
  /**
   * The scheduler argument is named preferences here, but it is passed through in scheduler
   * position.
   */
  public static LoginPresenter newInstance(RemoteDataSource service,
      BaseView2 view, SchedulerProvider2 preferences, Context context,
      AnalyticsManager network, ServifyPreferences sessionHelper) {
    return new LoginPresenter(service, view, preferences, context, network, sessionHelper);
  }
}
