/*
 * Adds overridable hooks to the app's base activity for setting the layout, building the menu, and
 * driving a MapView through its lifecycle. onCreate sets the layout only when getLayoutId is
 * nonzero, passes the saved state to the map view, then runs the initActivity → onViewReady →
 * onInitialize chain. loadMap requests the map asynchronously. onMapReady stores it, centers the
 * camera, runs setupMap, collects bounds into mapBounds and finally calls addMapMarkers. Every
 * activity lifecycle callback calls getMapView again and forwards the matching call to the map
 * view, so that method should keep returning the same view.
 */
package activities;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.Menu;


import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import app.map.BaseLocationMapFragment;

/**
 * A screen that hosts fragments in one container, and that may lay itself out from getLayoutId
 * and show a map: a screen with a layout id gets it set, then initActivity; a screen with a map
 * view gets the map set up from its hooks (setupMap, addMapMarkers, includeInBounds,
 * getInitialLatLng) when it calls loadMap.
 */
public abstract class BaseActivity2 extends BaseActivity {

    /** What includeInBounds put in view; null until the map is ready. */
    protected LatLngBounds mapBounds;
    /** Set once fitMarkers has moved the camera; cleared by a screen to fit again. */
    protected boolean boundsFitted;

    /**
     * Set only by onMapReady and null before then, so updateCamera drops camera moves made
     * earlier.
     */
    private GoogleMap googleMap;
    /**
     * The last "to" point passed to fitMarkers; navigateToLocation reads it.
     */
    private LatLng navigationTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 means the screen sets its own content, so neither the map view's
        // onCreate nor initActivity runs from here.
        if (layoutId != 0) {
            setContentView(layoutId);
            if (getMapView() != null) {
                // Runs after setContentView, so a getMapView that looks its view up in the layout
                // finds it. It also runs before initActivity, so the map view has its onCreate
                // before a screen calls loadMap.
                getMapView().onCreate(savedInstanceState);
            }
            initActivity(savedInstanceState);
        }
    }

    // The layout a screen sets through this base; 0 when the screen sets its own.
    protected int getLayoutId() {
        // Falls back to getLayoutResId, so a screen may override either name.
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    // Called once the layout from getLayoutId is set, under the names the screens use.
    protected void initActivity(Bundle savedInstanceState) {
        // Each name only forwards to the next, so an override of initActivity or onViewReady that
        // skips super stops the chain there.
        onViewReady(savedInstanceState);
    }

    protected void onViewReady(Bundle savedInstanceState) {
        onInitialize(savedInstanceState);
    }

    protected void onInitialize(Bundle savedInstanceState) {
    }

    /** The options menu of the screen; 0 for none. */
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu; with 0, the superclass decides.
        if (getMenuResId() != 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    // The map: the screen's map view, and the hooks that fill it.
    protected MapView getMapView() {
        return null;
    }

    protected void setupMap(GoogleMap googleMap) {
    }

    protected void addMapMarkers(GoogleMap googleMap) {
    }

    /**
     * The chain includeInBounds → onBoundsChanged → setMapBounds adds no points by default, so the
     * builder stays empty unless a screen overrides one of these.
     */
    protected void includeInBounds(LatLngBounds.Builder builder) {
        onBoundsChanged(builder);
    }

    protected void onBoundsChanged(LatLngBounds.Builder builder) {
        setMapBounds(builder);
    }

    protected void setMapBounds(LatLngBounds.Builder builder) {
    }

    /**
     * The chain getInitialLatLng → getDefaultLatLng → getMapCenter returns null by default, which
     * leaves the camera where the map starts.
     */
    protected LatLng getInitialLatLng() {
        return getDefaultLatLng();
    }

    protected LatLng getDefaultLatLng() {
        return getMapCenter();
    }

    protected LatLng getMapCenter() {
        return null;
    }

    protected void loadMap() {
        MapView mapView = getMapView();
        if (mapView != null) {
            // The map arrives later through onMapReady; a screen without a map view gets nothing.
            mapView.getMapAsync(this::onMapReady);
        }
    }

    private void onMapReady(GoogleMap map) {
        googleMap = map;
        LatLng initial = getInitialLatLng();
        if (initial != null) {
            // Two instant moves: center first, then zoom level 15.
            map.moveCamera(CameraUpdateFactory.newLatLng(initial));
            map.moveCamera(CameraUpdateFactory.zoomTo(15));
        }
        // Runs after the initial camera move, so setupMap can replace it.
        setupMap(map);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        includeInBounds(builder);
        try {
            // build throws IllegalStateException when no point was included; a screen that adds
            // none gets mapBounds null.
            mapBounds = builder.build();
        } catch (IllegalStateException noPoints) {
            mapBounds = null;
        }
        // Markers come last, so addMapMarkers can already read mapBounds.
        addMapMarkers(map);
    }

    protected void updateCamera(CameraUpdate cameraUpdate) {
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        }
    }

    /** Brings both points into view once; the second one is where navigateToLocation leads. */
    protected void fitMarkers(LatLng from, LatLng to) {
        navigationTarget = to;
        if (!boundsFitted && from != null && to != null) {
            // The box holds exactly the two points, with 100 pixels of padding. For example, from
            // (10, 20) and to (11, 21) give a southwest corner of (10, 20) and a northeast corner
            // of (11, 21).
            updateCamera(CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder().include(from).include(to).build(), 100));
            // Later calls only update navigationTarget until a screen clears boundsFitted.
            boundsFitted = true;
        }
    }

    protected void openNavigation(double latitude, double longitude, String label) {
        BaseLocationMapFragment.setMapsNavigation(this, latitude, longitude, label);
    }

    protected void navigateToLocation() {
        if (navigationTarget != null) {
            openNavigation(navigationTarget.latitude, navigationTarget.longitude, "");
        }
    }

    // Location events, under the names the screens use.
    protected void onLocationUpdated(Location location) {
        // Forwards to onLocationChanged, so screens may override either name.
        onLocationChanged(location);
    }

    protected void onLocationChanged(Location location) {
    }

    public void onLocationResolved(double latitude, double longitude, List<? extends Address> addresses,
                                   String placeName) {
    }

    public void onPermissionDenied() {
    }

    public void onPermissionDeniedForever() {
    }

    public void showLoading(String message) {
        showLoadingDialog(message, false);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        // The map view resumes after the activity, and it pauses and is destroyed before the
        // activity.
        super.onResume();
        if (getMapView() != null) {
            getMapView().onResume();
        }
    }

    @Override
    protected void onPause() {
        if (getMapView() != null) {
            getMapView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getMapView() != null) {
            // The map view writes into the same bundle after the superclass has saved its own
            // state.
            getMapView().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getMapView() != null) {
            getMapView().onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        if (getMapView() != null) {
            getMapView().onDestroy();
        }
        super.onDestroy();
    }
}
