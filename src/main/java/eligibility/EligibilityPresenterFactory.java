/*
 * Dagger Factory for EligibilityPresenter that holds one Provider per constructor argument. On
 * each get it asks every provider for a value and passes the values to newInstance in the
 * constructor's order. create wraps a set of providers in a factory, and newInstance builds a
 * presenter directly from ready values.
 */
package eligibility;

import android.content.Context;

import analytics.AnalyticsManager;

import app.api.RemoteDataSource;

import base.ConsumerBaseView;

import dagger.internal.Factory;

import javax.inject.Provider;

import preferences.ServifyPreferences;

import scheduler.AppSchedulerProvider;

public final class EligibilityPresenterFactory implements Factory<EligibilityPresenter> {
  /**
   * Supplies the RemoteDataSource used for API calls.
   */
  private final Provider<RemoteDataSource> dataProvider;

  /**
   * Supplies the AppSchedulerProvider, the second constructor argument.
   */
  private final Provider<AppSchedulerProvider> apiProvider;

  private final Provider<ConsumerBaseView> baseViewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsManager.
   */
  private final Provider<AnalyticsManager> sessionProvider;

  /**
   * Supplies the ServifyPreferences from which the presenter reads the consumer id.
   */
  private final Provider<ServifyPreferences> consumerProvider;

  public EligibilityPresenterFactory(
      Provider<RemoteDataSource> dataProvider,
      Provider<AppSchedulerProvider> apiProvider,
      Provider<ConsumerBaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> sessionProvider,
      Provider<ServifyPreferences> consumerProvider) {
    this.dataProvider = dataProvider;
    this.apiProvider = apiProvider;
    this.baseViewProvider = baseViewProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.consumerProvider = consumerProvider;
  }

  @Override
  public EligibilityPresenter get() {
    // A new presenter is built on every call; nothing is cached here.
    return newInstance(dataProvider.get(), apiProvider.get(), baseViewProvider.get(), contextProvider.get(), sessionProvider.get(), consumerProvider.get());
  }

  public static EligibilityPresenterFactory create(
      Provider<RemoteDataSource> dataProvider,
      Provider<AppSchedulerProvider> apiProvider,
      Provider<ConsumerBaseView> baseViewProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> sessionProvider,
      Provider<ServifyPreferences> consumerProvider) {
    return new EligibilityPresenterFactory(dataProvider, apiProvider, baseViewProvider, contextProvider, sessionProvider, consumerProvider);
  }

  /**
   * Can call the package-private constructor because this factory shares its package; the view
   * passed must be both an EligibilityView and a BaseActivity.
   */
  public static EligibilityPresenter newInstance(RemoteDataSource dataProvider, AppSchedulerProvider schedulerProvider, ConsumerBaseView baseView, Context context, AnalyticsManager sessionManager, ServifyPreferences consumer) {
    return new EligibilityPresenter(dataProvider, schedulerProvider, baseView, context, sessionManager, consumer);
  }
}
