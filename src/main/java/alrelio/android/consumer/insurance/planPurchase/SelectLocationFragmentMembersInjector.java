/*
 * Dagger members injector for SelectLocationFragment that sets four fields from four providers.
 * injectMembers calls get() on each provider once in a fixed order: analytics first, then image
 * loader, address presenter and preferences. It hands every value to a static helper that writes
 * one fragment field. The static helpers can also be called on their own to set a single field.
 */
package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import analytics.AnalyticsManager;


import app.preferences.AlrelioPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * injectLocationRepository stores an AnalyticsManager in sessionProvider, and injectLocationHelper
 * stores preferences in alrelioPref.
 */
public final class  SelectLocationFragmentMembersInjector implements MembersInjector<SelectLocationFragment> {
  private final Provider<AnalyticsManager> locationRepositoryProvider;
  private final Provider<RequestManager> imageLoaderProvider;
  private final Provider<AddressPresenter> geoServiceProvider;
  private final Provider<AlrelioPreferences> locationHelperProvider;

  /**
   * Provider parameters are taken in the same order that injectMembers uses them, so a caller
   * building this by hand must pass AnalyticsManager first and AlrelioPreferences last.
   */
  public SelectLocationFragmentMembersInjector(Provider<AnalyticsManager> locationRepositoryProvider, Provider<RequestManager> imageLoaderProvider, Provider<AddressPresenter> geoServiceProvider, Provider<AlrelioPreferences> locationHelperProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.geoServiceProvider = geoServiceProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectGeoService(instance, geoServiceProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  public static void injectLocationRepository(SelectLocationFragment instance,
      AnalyticsManager locationRepository) {
    instance.sessionProvider = locationRepository;
  }

  public static void injectImageLoader(SelectLocationFragment instance,
      RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }

  /**
   * The AddressPresenter lands in locationPresenter; each injection replaces any presenter set
   * earlier.
   */
  public static void injectGeoService(SelectLocationFragment instance, AddressPresenter geoService) {
    instance.locationPresenter = geoService;
  }

  public static void injectLocationHelper(SelectLocationFragment instance,
      AlrelioPreferences locationHelper) {
    instance.alrelioPref = locationHelper;
  }
}
