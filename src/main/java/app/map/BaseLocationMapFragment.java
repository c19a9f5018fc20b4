/*
 * Hosts a map and device location for subclasses. Once the view exists, the fragment builds a
 * location helper and a route presenter and asks for a location. Under service type 1 it also
 * shows the map, sets up fused location updates and forwards lifecycle events to the subclass's
 * MapView. A route result is drawn as a polyline, and the camera is fitted to bounds that the
 * subclass supplies. The static navigation helper opens turn-by-turn directions outside the app.
 */
package app.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.directions.route.RouteException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import address.AddressFormPresenter;

import analytics.AnalyticsManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import java.util.ArrayList;
import java.util.Locale;

import location.LocationFetcher;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import preferences.ServifyPreferences;

import com.directions.route.Route;
import com.directions.route.RoutingListener;

import alrelio.base.sdk.util.ActivityUtilsKt;

public abstract class BaseLocationMapFragment extends BaseFragment
    implements RoutingListener, LocationFetcher.Listener {
  private static final String TAG = BaseLocationMapFragment.class.getSimpleName();

  /**
   * Built in initiateLocationFetcher from the current service type; requestLocation delegates to
   * it, so it must exist before that call.
   */
  protected LocationFetcher permissionHelper;
  protected AddressFormPresenter routeHelper;

  //GoogleMaps
  protected FusedLocationProviderClient locationFetcher;
  protected LocationCallback locationCallback;
  protected LocationRequest locationRequest;
  /**
   * When true, onPause removes updates and onResume requests them again, so updates run only while
   * the fragment is resumed.
   */
  protected boolean locationUpdatesRequested;

  /**
   * Null until onMapReady runs; code that draws on it checks for null, and animateCamera catches
   * the failure otherwise.
   */
  private GoogleMap googleMap;
  /**
   * Saved by the last successful route so that a map that becomes ready later can still be fitted
   * to it.
   */
  protected LatLngBounds cameraBounds;
  /**
   * Lets a routing success fit the camera only once; later routes are drawn without moving the
   * camera.
   */
  protected boolean cameraFitted;


  /**
   * The map is configured before the subclass hook sees it. Bounds saved by a route that came back
   * first are then applied with 100 px padding.
   */
  private void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    configureMap(this.googleMap);
    onGoogleMapReady(this.googleMap);
    if (cameraBounds != null) {
      animateCamera(CameraUpdateFactory.newLatLngBounds(cameraBounds, 100));
    }
  }

  private void requestMap() {
    if (getMapView() == null) {
      alrelioToast("Map is not available", Toast.LENGTH_SHORT, true);
      return;
    }
    getMapView().getMapAsync(this::onMapReady);
  }

  /**
   * Any exception is logged and dropped, including the one raised while googleMap is still null.
   */
  protected void animateCamera(CameraUpdate cameraUpdate) {
    try {
      googleMap.animateCamera(cameraUpdate);
    } catch (Exception e) {
      Logger.error("Animate Camera Catch Exception");
    }
  }

  /**
   * Cancelled or failed routing leaves the map as it is.
   */
  @Override public void onRoutingCancelled() {

  }

  @Override public void onRoutingFailure(RouteException e) {

  }

  protected void setupMapIfNeeded() {
    if (getLocationServiceType() == 1) {
      requestMap();
    }
  }

  /**
   * Set the FusedLocationProvider variables
   */
  protected void createLocationRequest() {
    locationRequest = new LocationRequest();
    // Both intervals are 10000 ms, so updates arrive about every 10 seconds and never faster.
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  /**
   * The helper is built from getLocationServiceType(), while the serviceType argument decides map
   * visibility and the fused setup. The request and callback are created before requestLocation
   * runs, so getLocationRequest and startLocationUpdates have them ready.
   */
  protected synchronized void initiateLocationFetcher(final int serviceType) {
    permissionHelper = LocationFetcher.Companion.create(getLocationServiceType(), this);
    routeHelper = new AddressFormPresenter(appContext, alrelioPreferences);

    if (getMapView() != null) {
      getMapView().setVisibility(serviceType == 1 ? View.VISIBLE : View.GONE);
    }

    if (serviceType == 1) {
      locationFetcher = new FusedLocationProviderClient(appContext);
      createLocationRequest();
      initLocationCallBack();
    }

    requestLocation();
  }

  /**
   * Only request code 1234 is handled, as the location settings dialog result; OK starts updates
   * and cancel defers to the subclass. Other codes are ignored and super is not called.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Result of the location settings resolution
      case 1234:
        switch (resultCode) {
          case Activity.RESULT_OK:
            startLocationUpdates();
            break;
          case Activity.RESULT_CANCELED:
            onLocationSettingsCancelled();
            break;
        }
        break;
    }
  }

  /**
   * The MapView is destroyed before super tears down the view it belongs to.
   */
  @Override public void onDestroyView() {
    if (getLocationServiceType() == 1) {
      if (getMapView() != null) {
        getMapView().onDestroy();
      }
    }
    super.onDestroyView();
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    if (getLocationServiceType() == 1) {
      if (getMapView() != null) {
        getMapView().onLowMemory();
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (locationUpdatesRequested) {
      stopLocationUpdates();
    }
    if (getLocationServiceType() == 1) {
      if (getMapView() != null) {
        getMapView().onPause();
      }
    }
  }

  @SuppressLint("MissingPermission") @Override public void onResume() {
    super.onResume();
    if (locationUpdatesRequested) {
      startLocationUpdates();
    }
    if (getLocationServiceType() == 1) {
      if (getMapView() != null) {
        getMapView().onResume();
      }
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  /**
   * The fetcher is set up before the MapView's onCreate, so the visibility chosen there is already
   * in place.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initiateLocationFetcher(getLocationServiceType());
    if (getLocationServiceType() == 1) {
      if (getMapView() != null) {
        getMapView().onCreate(savedInstanceState);
      }
    }
  }

  @Override public void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex) {
    // Nothing is drawn unless at least one route exists and the subclass knows the current
    // position.
    if (routes.size() > 0 && getCurrentLatLng() != null) {
      Route route = routes.get(shortestRouteIndex);

      PolylineOptions options = new PolylineOptions();
      options.color(ContextCompat.getColor(appContext, R.color.colorPrimary));
      options.width(16);
      options.addAll(route.getPoints());

      // The bounds come from extendBounds, not from the route's points, so the subclass decides
      // what the camera frames.
      LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
      extendBounds(boundsBuilder);
      // Saved even when the map is not ready yet; onMapReady then fits it with 100 px padding
      // instead of the 50 px used here.
      cameraBounds = boundsBuilder.build();

      if (googleMap != null) {
        googleMap.addPolyline(options);

        if (!cameraFitted) {
          animateCamera(CameraUpdateFactory.newLatLngBounds(cameraBounds, 50));
          cameraFitted = true;
        }
      }
    }
  }

  @Override public LocationRequest getLocationRequest() {
    return locationRequest;
  }

  @Override public ServifyPreferences getAlrelioPref() {
    return alrelioPreferences;
  }

  @Override public AnalyticsManager getAnalyticsManager() {
    return analyticsManager;
  }

  @Override public AddressFormPresenter getRouteHelper() {
    return routeHelper;
  }

  @SuppressLint("MissingPermission") @Override public void startLocationUpdates() {
    // Both fine and coarse permission must be granted; if either is missing, onPermissionDenied
    // runs and no request is made.
    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(appContext,
        Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      onPermissionDenied();
      return;
    }

    if (getLocationServiceType() == 1) {
      // A null looper delivers callbacks on the calling thread's looper, here the main thread.
      locationFetcher.requestLocationUpdates(locationRequest, locationCallback, null);
    }
  }

  protected void stopLocationUpdates() {
    if (getLocationServiceType() == 1) {
      locationFetcher.removeLocationUpdates(locationCallback);
    }
  }

  private void initLocationCallBack() {
    locationCallback = new LocationCallback() {
      @Override public void onLocationResult(LocationResult locationResult) {
        // Only the first location of each batch reaches the subclass.
        onLocationReceived(locationResult.getLocations().get(0));
      }
    };
  }

  protected abstract void onGoogleMapReady(GoogleMap map);

  protected abstract void onLocationReceived(Location location);

  protected abstract void configureMap(GoogleMap googleMap);

  /**
   * LatLngBounds.Builder.build throws if no point was added, so implementations must include at
   * least one point.
   */
  protected abstract void extendBounds(LatLngBounds.Builder boundsBuilder);

  protected abstract MapView getMapView();

  /**
   * Returning null suppresses route drawing in onRoutingSuccess.
   */
  protected abstract LatLng getCurrentLatLng();

  protected void requestLocation() {
    permissionHelper.requestLocation();
  }

  protected int getLocationServiceType() {
    // Read fresh on every call, so each lifecycle method uses the current value.
    return ActivityUtilsKt.getLocationServiceType();
  }

  public static void setMapsNavigation(Context context, double lat, double longi, String label) {
    Intent intent;
    // With the maps app installed, a directions URL carrying the destination and label is opened
    // in that app's activity. Locale.ENGLISH keeps a dot as the decimal separator, and %f gives
    // six places, so 12.5 becomes 12.500000 rather than 12,500000.
    if (ActivityUtilsKt.isGoogleMapsInstalled(context)) {
      String geoLocation = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, longi, label);
      intent = new Intent(android.content.Intent.ACTION_VIEW,
          Uri.parse(geoLocation));
      intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
    } else {
      // Otherwise a geo URI with a query for the coordinates lets any installed map handler open
      // it; string concatenation is locale-independent.
      String geoLocation = "geo:0,0?q=" + lat + "," + longi;
      intent = new Intent(android.content.Intent.ACTION_VIEW,
          Uri.parse(geoLocation));
    }
    context.startActivity(intent);

  }


}
