package alrelio.android.consumer.insurance.planPurchase;

import com.bumptech.glide.RequestManager;

import analytics.AnalyticsManager;

import eligibility.GeoService;

import app.preferences.AlrelioPreferences;

import dagger.MembersInjector;

/**
 * injectLocationRepository stores an AnalyticsManager in sessionProvider, and injectLocationHelper
 * stores preferences in alrelioPref.
 */
public final class  SelectLocationFragmentMembersInjector implements MembersInjector<SelectLocationFragment> {
  public static void injectLocationRepository(SelectLocationFragment instance,
      AnalyticsManager locationRepository) {
    instance.sessionProvider = locationRepository;
  }

  public static void injectImageLoader(SelectLocationFragment instance,
      RequestManager imageLoader) {
    instance.requestManager = imageLoader;
  }

  public static void injectGeoService(SelectLocationFragment instance, GeoService geoService) {
    instance.locationPresenter = geoService;
  }

  public static void injectLocationHelper(SelectLocationFragment instance,
      AlrelioPreferences locationHelper) {
    instance.alrelioPref = locationHelper;
  }
}
