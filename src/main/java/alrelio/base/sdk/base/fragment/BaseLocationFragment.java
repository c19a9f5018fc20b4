/*
 * Abstract fragment that adds device location on top of BaseFragment. onViewCreated sets up the
 * client, request and callback for the configured service type, and getCurrentLocation checks the
 * fine-location permission, shows progress and reads the last known location. The result goes to
 * onLocationReceived, or a toast is shown. onPause and onResume stop or start updates while
 * mRequestingLocationUpdates is set, and a static helper opens a maps navigation intent toward a
 * coordinate.
 */
package alrelio.base.sdk.base.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;

import logging.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ActivityUtilsKt;
import alrelio.base.sdk.util.PermissionUtils;

import res.Strings;

public abstract class BaseLocationFragment extends BaseFragment {

    /**
     * Used as both the normal and the fastest interval, so updates arrive no more often than every
     * 10 000 ms.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final String TAG = BaseLocationFragment.class.getSimpleName();
    /**
     * While true, onPause stops updates and onResume calls startLocationUpdates again.
     */
    protected boolean mRequestingLocationUpdates;
    protected LocationCallback mLocationCallBack;
    protected boolean initRoute;
    protected FusedLocationProviderClient mFusedLocationClient;
    protected LocationRequest mLocationRequest;
    protected boolean requestingCurrentLocation;

    /**
     * Reads the cached last location rather than waiting for a new fix. Preconditions: context
     * must be an Activity for the cast, and initiateLocationFetcher must have created the client.
     * The listener is scoped to that activity, so it is removed when the activity stops.
     */
    private void getCurrentLocationGoogle() {
        Task task = mFusedLocationClient.getLastLocation();
        task.addOnCompleteListener((Activity) context, c -> {
            if (c.isSuccessful()) {
                Location location = (Location) c.getResult();
                // A successful task can still give null when no location is cached, and that case
                // is handled like a failure.
                if(location == null) {
                    Toast.makeText(context, Strings.unableToFetchLocation, Toast.LENGTH_LONG)
                            .show();
                    // hideProgress runs on each outcome branch, so the progress shown by
                    // getCurrentLocation is cleared whatever happens.
                    hideProgress();
                }
                else {
                    Logger.log("LAT " + location.getLatitude() + " LNG " + location.getLongitude());
                    hideProgress();
                    onLocationReceived(location);
                }
            }
            else {
                Toast.makeText(context, Strings.unableToFetchLocation, Toast.LENGTH_LONG)
                        .show();
                hideProgress();
            }
        });
    }

    public static void setMapsNavigation(Context context, double durationLatitude, double durationLongitude, String popupLabelName) {
        Uri gmmIntentUri;
        Intent intent;
        if (ActivityUtilsKt.isGoogleMapsInstalled(context)) {
            // Locale.ENGLISH keeps a dot as the decimal separator in %f; for example, 12.5 becomes
            // 12.500000 rather than 12,500000 on comma locales.
            String correctedTargetUrl = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", durationLatitude, durationLongitude, popupLabelName);
            gmmIntentUri = Uri.parse(correctedTargetUrl);
            intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // The intent is pinned to the maps app's activity only in this branch, where the app
            // is known to be installed.
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        }
        else {
            // The fallback geo URI can be resolved by any app that handles geo: links; double
            // concatenation uses Double.toString, which does not depend on the locale.
            String path = "geo:0,0?q=" + durationLatitude + "," + durationLongitude;
            gmmIntentUri = Uri.parse(path);
            intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        }
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    // service type 1 uses the Google fused location provider
    protected synchronized void initiateLocationFetcher(@LocationServiceTypes int locationServiceProvider) {
        // Any other type leaves the client, request and callback null.
        if (locationServiceProvider == 1) {
            mFusedLocationClient = new FusedLocationProviderClient(context);
            createLocationRequest();
            initLocationCallBack();
        }
    }

    public abstract void hideProgress();

    @Override
    public void onPause() {
        super.onPause();
        if (mRequestingLocationUpdates) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mRequestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initiateLocationFetcher(getLocationServiceType());
    }

    public void startLocationUpdates() {
        // Both fine and coarse permission must be granted; if either is missing,
        // onLocationPermissionDenied is called and the method returns.
        if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED)) {
            onLocationPermissionDenied();
            return;
        }
    }

    protected void stopLocationUpdates() {
        // This relies on initiateLocationFetcher having run with the same type, since only then is
        // there a client to detach the callback from.
        if (getLocationServiceType() == 1) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
        }
    }

    protected abstract void onLocationPermissionDenied();

    protected abstract void onLocationReceived(Location mCurrentLocation);

    private void initLocationCallBack() {
        mLocationCallBack = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location in each delivered batch is passed on.
                onLocationReceived(locationResult.getLocations().get(0));
            }
        };
    }

    protected void getCurrentLocation() {
        // The lambda, which shows progress and starts the fetch, is handed to PermissionUtils
        // together with the fine-location permission.
        PermissionUtils.checkPermissionAndRun(activity, this, Manifest.permission.ACCESS_FINE_LOCATION, () -> {
            showProgress();
            if (getLocationServiceType() == 1) {
                getCurrentLocationGoogle();
            }
        });
    }

    public LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    protected abstract void showProgress();

    protected abstract void setUpEstimatedTime(String estimatedArrivalTime);

    /**
     * The type is read again on every call, so stopLocationUpdates and getCurrentLocation use the
     * current setting rather than the value seen in onViewCreated.
     */
    protected int getLocationServiceType() {
        return ActivityUtilsKt.getLocationServiceType();
    }

    public boolean getRequestingCurrentLocation() {
        return requestingCurrentLocation;
    }

    public void setRequestingCurrentLocation(boolean requestingCurrentLocation) {
        this.requestingCurrentLocation = requestingCurrentLocation;
    }

    public AlrelioPref getAlrelioPref() {
        return alrelioPref;
    }

    /**
     * Source-retained int-def that lets lint restrict annotated parameters to the value 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            1
    })
    public @interface LocationServiceTypes {
    }
}
