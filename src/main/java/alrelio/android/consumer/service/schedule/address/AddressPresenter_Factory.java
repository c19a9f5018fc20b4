package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import fg.a_2;

import gf.e_2;

import mvp.BaseView2;

import app.di.module.SchedulerProvider2;

/**
 * Builds an AddressPresenter, resolving every dependency again on each get() call.
 */
public final class AddressPresenter_Factory implements e_2<AddressPresenter> {
  private final a_2<RemoteDataSource> dataSourceProvider;

  /**
   * Despite its name, this provider supplies the scheduler provider.
   */
  private final a_2<SchedulerProvider2> preferencesProvider;

  private final a_2<BaseView2> viewProvider;

  private final a_2<Context> contextProvider;

  private final a_2<AnalyticsManager> utilsProvider;

  public AddressPresenter_Factory(a_2<RemoteDataSource> dataSourceProvider,
      a_2<SchedulerProvider2> preferencesProvider, a_2<BaseView2> viewProvider,
      a_2<Context> contextProvider, a_2<AnalyticsManager> utilsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.preferencesProvider = preferencesProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public AddressPresenter get() {
    return newInstance(dataSourceProvider.get(), preferencesProvider.get(), viewProvider.get(), contextProvider.get(), utilsProvider.get());
  }

  public static AddressPresenter_Factory create(a_2<RemoteDataSource> dataSourceProvider,
      a_2<SchedulerProvider2> preferencesProvider, a_2<BaseView2> viewProvider,
      a_2<Context> contextProvider, a_2<AnalyticsManager> utilsProvider) {
    return new AddressPresenter_Factory(dataSourceProvider, preferencesProvider, viewProvider, contextProvider, utilsProvider);
  }

  /**
   * The parameter named preferences is the scheduler provider; arguments are passed on in the
   * constructor's order.
   */
  public static AddressPresenter newInstance(RemoteDataSource dataSource, SchedulerProvider2 preferences,
      BaseView2 view, Context c, AnalyticsManager utilsMg) {
    return new AddressPresenter(dataSource, preferences, view, c, utilsMg);
  }
}
