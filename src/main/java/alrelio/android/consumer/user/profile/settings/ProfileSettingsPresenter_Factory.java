package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import app.api.RemoteDataSource;

import analytics.AnalyticsManager;

import dagger.internal.Factory;

import preferences.ServifyPreferences;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds the presenter; the argument order matches the constructor, with the base view second.
 */
public final class ProfileSettingsPresenter_Factory implements Factory<ProfileSettingsPresenter> {

  public static ProfileSettingsPresenter newInstance(
      RemoteDataSource remoteDataSource,
      BaseView2 baseView,
      SchedulerProvider2 schedulerProvider,
      Context context, AnalyticsManager analyticsManager,
      ServifyPreferences preferences) {
    return new ProfileSettingsPresenter(
        remoteDataSource,
        baseView,
        schedulerProvider,
        context,
        analyticsManager,
        preferences);
  }
}
