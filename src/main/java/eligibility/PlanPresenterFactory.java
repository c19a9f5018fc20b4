/*
 * A Dagger-style factory that holds five providers and, on each get, takes one value from each of
 * them and passes them to PlanPresenter's constructor. create and the public constructor produce
 * the same factory, and newInstance is the construction step that get delegates to.
 */
package eligibility;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import base.ConsumerBaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

import scheduler.AppSchedulerProvider;

/**
 * Builds a PlanPresenter from five providers. Each call to get creates a new presenter.
 */
public final class PlanPresenterFactory implements Factory<PlanPresenter> {
  private final Provider<RemoteDataSource> dataProvider;

  /**
   * Despite its name, this supplies the AppSchedulerProvider passed as the presenter's scheduler
   * provider.
   */
  private final Provider<AppSchedulerProvider> apiProvider;

  private final Provider<ConsumerBaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsManager passed as the presenter's last argument.
   */
  private final Provider<AnalyticsManager> sessionProvider;

  /**
   * Only stores the providers; none of them is called until get, so each presenter receives
   * whatever the providers return at that moment.
   */
  public PlanPresenterFactory(
      Provider<RemoteDataSource> dataProvider,
      Provider<AppSchedulerProvider> apiProvider,
      Provider<ConsumerBaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> sessionProvider) {
    this.dataProvider = dataProvider;
    this.apiProvider = apiProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PlanPresenter get() {
    // The provider values are passed in constructor order. Changing the constructor's parameters
    // means changing this call and newInstance.
    return newInstance(dataProvider.get(), apiProvider.get(), baseViewProvider.get(), contextProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry point that is the same as calling the constructor, so callers can build the
   * factory without naming the class's constructor.
   */
  public static PlanPresenterFactory create(
      Provider<RemoteDataSource> dataProvider,
      Provider<AppSchedulerProvider> apiProvider,
      Provider<ConsumerBaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> sessionProvider) {
    return new PlanPresenterFactory(dataProvider, apiProvider, baseViewProvider, contextProvider, sessionProvider);
  }

  /**
   * Builds a presenter directly from ready values, without going through providers.
   */
  public static PlanPresenter newInstance(RemoteDataSource dataProvider, AppSchedulerProvider schedulerProvider, ConsumerBaseView baseView, Context context, AnalyticsManager sessionManager) {
    // The only place the presenter is constructed, so get and direct callers always build it the
    // same way.
    return new PlanPresenter(dataProvider, schedulerProvider, baseView, context, sessionManager);
  }
}
