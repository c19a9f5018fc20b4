/*
 * Base for map screens that wires the location helper to the fused location client. onCreate()
 * builds the request, client and helper before the base setup runs. The helper calls back through
 * LocationView, and each callback is forwarded along a chain of hooks a screen can override, such
 * as onLocationResolved() to onAddressResolved() to onLocationDetected() to onDataLoaded().
 * Location updates run only between startLocationUpdates() and stopLocationUpdates(), which
 * onPause() calls.
 */
package locationbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;

import java.util.List;

import activities.BaseActivity2;
import address.AddressFormPresenter;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.base.sdk.util.ActivityUtilsKt;
import analytics.AnalyticsManager;
import location.LocationHelper;
import maps.MapWrapper;
import places.PlaceSuggestion;
import preferences.ServifyPreferences;

/**
 * A screen that finds where the user is and what place they mean: it owns the location helper
 * (detection, place search, geocoding) and hands its answers to the screen's hooks.
 */
public abstract class BaseLocationActivity extends BaseActivity2 implements LocationHelper.LocationView {

    /**
     * Shared by the helper's settings check and by the update requests, so both use the same
     * accuracy and interval.
     */
    protected LocationRequest locationRequest;
    /** The location and place helper, under the names the screens use. */
    protected LocationHelper locationHelper, placeService;
    protected AddressFormPresenter addressFormPresenter;

    private FusedLocationProviderClient locationClient;
    /**
     * Non-null exactly while updates are requested, so it also serves as the running flag.
     */
    private LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // High accuracy, with both the normal and the fastest interval at 10000 ms, so updates
        // come no faster than every ten seconds.
        locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000L)
                .setFastestInterval(10000L);
        // Set up before super.onCreate() so the client, request and helper already exist during
        // the base class's own setup.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Both fields point to the same helper, so a call through either name reaches one object.
        locationHelper = placeService = LocationHelper.LocationHelperFactory.create(
                ActivityUtilsKt.getLocationServiceType(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupMap(GoogleMap googleMap) {
        // Each map callback wraps the map anew, so a hook cannot count on getting the same wrapper
        // twice.
        onMapSetup(new MapWrapper(googleMap));
    }

    @Override
    protected void addMapMarkers(GoogleMap googleMap) {
        onMapConfigured(new MapWrapper(googleMap));
    }

    protected void onMapSetup(MapWrapper googleMap) {
    }

    protected void onMapConfigured(MapWrapper googleMap) {
    }

    // LocationHelper.LocationView: the helper's answers, handed to the screen's hooks.
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public ServifyPreferences getAlrelioPref() {
        return sessionComponent;
    }

    @Override
    public AnalyticsManager getAnalytics() {
        return preferenceStore;
    }

    @Override
    public AddressFormPresenter getAddressLookup() {
        return addressFormPresenter;
    }

    @Override
    public void showMessage(String message) {
        // The helper's messages appear as the loading indicator.
        showLoading(message);
    }

    @Override
    public void clearLocation() {
        // The reset comes first, then the unavailable hook, and each ends in an empty hook a
        // screen can override.
        onDataReset();
        onLocationUnavailable();
    }

    @Override
    public void showPredictions(List<PlaceSuggestion> predictions) {
        onSuggestionsLoaded(predictions);
    }

    @Override
    public void saveAddress(ConsumerAddress address) {
        onAddressSelected(address);
    }

    @Override
    public void onLocationResolved(double latitude, double longitude, List<? extends Address> addresses,
                                   String postalCode) {
        onAddressResolved(latitude, longitude, addresses, postalCode);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates() {
        // The null check prevents a second registration while updates are already running.
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Only the first location in each result is passed on.
                    onLocationUpdated(locationResult.getLocations().get(0));
                }
            };
            // Callbacks run on the main thread, so the hooks may touch views.
            locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        }
    }

    protected void stopLocationUpdates() {
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            // Cleared so that a later startLocationUpdates() registers again.
            locationCallback = null;
        }
    }

    // The screen's hooks, under the names the screens use.
    public void onAddressResolved(double latitude, double longitude, List<? extends Address> addresses,
                                  String postalCode) {
        // Each link in this chain can be overridden; a screen that overrides one without calling
        // super stops the later hooks.
        onLocationDetected(latitude, longitude, addresses, postalCode);
    }

    public void onLocationDetected(double latitude, double longitude, List<? extends Address> addresses,
                                   String postalCode) {
        onDataLoaded();
    }

    public void onAddressSelected(ConsumerAddress address) {
    }

    public void onSuggestionsLoaded(List<PlaceSuggestion> suggestions) {
        showSuggestions(suggestions);
    }

    public void showSuggestions(List<PlaceSuggestion> suggestions) {
    }

    public void onDataLoaded() {
    }

    /**
     * Forwards to onDataCleared(), which does nothing unless a screen overrides it.
     */
    public void onDataReset() {
        onDataCleared();
    }

    public void onDataCleared() {
    }

    public void onLocationUnavailable() {
        onDetectionFailed();
    }

    public void onDetectionFailed() {
    }

    public void onRefresh() {
    }

    @Override
    protected void onPause() {
        // Updates stop on every pause, and this class does not restart them on resume.
        stopLocationUpdates();
        super.onPause();
    }
}
