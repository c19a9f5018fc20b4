/*
 * Stand-in for Google Play services' FusedLocationProviderClient (a client of the Play services
 * app's location service, which can't be had here): hands on to Android's LocationManager for the
 * last known location and for updates.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
  private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

  private final Context context;
  private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

  public FusedLocationProviderClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  private LocationManager manager() {
    return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  /** The newest last known fix of any provider, or null when there is none. */
  public Task<Location> getLastLocation() {
    TaskCompletionSource<Location> source = new TaskCompletionSource<>();
    try {
      LocationManager manager = manager();
      Location best = null;
      if (manager != null) {
        for (String provider : manager.getAllProviders()) {
          Location location = manager.getLastKnownLocation(provider);
          // The fix with the latest time over all providers wins, rather than a fused fix as Play
          // services gives.
          if (location != null && (best == null || location.getTime() > best.getTime())) {
            best = location;
          }
        }
      }
      source.setResult(best);
    } catch (SecurityException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    LocationManager manager = manager();
    Looper target = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    removeLocationUpdates(callback);
    LocationListener listener = new LocationListener() {
      @Override
      public void onLocationChanged(Location location) {
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
      }

      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {
      }

      @Override
      public void onProviderEnabled(String provider) {
        // Availability follows any single provider being turned on or off, so turning on one
        // provider reports true even when the other stays off.
        callback.onLocationAvailability(new LocationAvailability(true));
      }

      @Override
      public void onProviderDisabled(String provider) {
        callback.onLocationAvailability(new LocationAvailability(false));
      }
    };
    try {
      if (manager != null) {
        for (String provider : PROVIDERS) {
          if (manager.getAllProviders().contains(provider)) {
            // Only the request's interval reaches LocationManager; its priority and fastest
            // interval are ignored, and GPS and network each deliver fixes separately, one
            // location per result, where Play services fuses them into one stream.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
          }
        }
      }
      synchronized (listeners) {
        listeners.put(callback, listener);
      }
      source.setResult(null);
    } catch (SecurityException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  public Task<Void> removeLocationUpdates(LocationCallback callback) {
    LocationListener listener;
    synchronized (listeners) {
      listener = listeners.remove(callback);
    }
    LocationManager manager = manager();
    if (listener != null && manager != null) {
      manager.removeUpdates(listener);
    }
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    source.setResult(null);
    return source.getTask();
  }
}
