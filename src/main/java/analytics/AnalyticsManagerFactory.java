/*
 * A Dagger Factory for AnalyticsManager: get takes the current activity and ServifyPreferences
 * from their providers on every call and builds a new manager, with the activity serving as its
 * Context.
 */
package analytics;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

import dagger.internal.Factory;
import preferences.ServifyPreferences;

/**
 * Provider of the screen's AnalyticsManager, made from its activity and the app's preferences.
 */
public final class AnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ServifyPreferences> preferencesProvider;

  public AnalyticsManagerFactory(Provider<AppCompatActivity> activityProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    this.activityProvider = activityProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Nothing is cached here, so two get calls return two separate managers.
    return newInstance(activityProvider.get(), preferencesProvider.get());
  }

  public static AnalyticsManagerFactory create(Provider<AppCompatActivity> activityProvider,
      Provider<ServifyPreferences> preferencesProvider) {
    return new AnalyticsManagerFactory(activityProvider, preferencesProvider);
  }

  /**
   * Builds a manager straight from values, for callers that already hold the activity and the
   * preferences.
   */
  public static AnalyticsManager newInstance(AppCompatActivity activity, ServifyPreferences preferences) {
    return new AnalyticsManager(activity, preferences);
  }
}
