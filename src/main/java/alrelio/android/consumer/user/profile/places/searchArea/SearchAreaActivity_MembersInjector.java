/*
 * Fills a SearchAreaActivity's injected fields from three Dagger providers. A component builds
 * this through create and then calls injectMembers, which takes one value from each provider and
 * hands it to a static setter. The scheduler provider and the search presenter are written
 * straight into the activity's fields. The AnalyticsManager is passed on to the base activity's
 * injector instead.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import dagger.MembersInjector;
import javax.inject.Provider;

import analytics.AnalyticsManager;
import alrelio.android.consumer.base.activity.BaseActivity_MembersInjector;

import app.di.module.ConsumerSchedulerProvider;

import search.SearchPresenter;

public final class SearchAreaActivity_MembersInjector implements MembersInjector<SearchAreaActivity> {
  private final Provider<ConsumerSchedulerProvider> schedulerProviderProvider;
  private final Provider<SearchPresenter> searchPresenterProvider;
  /**
   * Typed as AnalyticsManager, and its value goes to the base activity's navigator field.
   */
  private final Provider<AnalyticsManager> navigatorProvider;

  public SearchAreaActivity_MembersInjector(Provider<ConsumerSchedulerProvider> schedulerProviderProvider, Provider<SearchPresenter> searchPresenterProvider, Provider<AnalyticsManager> navigatorProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.searchPresenterProvider = searchPresenterProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SearchAreaActivity> create(Provider<ConsumerSchedulerProvider> schedulerProviderProvider, Provider<SearchPresenter> searchPresenterProvider, Provider<AnalyticsManager> navigatorProvider) {
    return new SearchAreaActivity_MembersInjector(schedulerProviderProvider, searchPresenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SearchAreaActivity instance) {
    // The get calls run on every injection, so how each provider is scoped decides whether the
    // activity gets a shared instance or a new one.
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * The static setters let other code fill a single field without building an injector. They
   * assign directly, so the target fields must not be private.
   */
  public static void injectSchedulerProvider(SearchAreaActivity instance, ConsumerSchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSearchPresenter(SearchAreaActivity instance, SearchPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  // The navigator is the base activity's AnalyticsManager field.
  public static void injectNavigator(SearchAreaActivity instance, AnalyticsManager navigator) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigator);
  }
}
