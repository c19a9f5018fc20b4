/*
 * Stand-in for the Places SDK's entry point (a client of Google's Places web service, which is not
 * rebuilt here and no run may reach): the client it makes answers from Android's Geocoder on the
 * device.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;


public final class Places {
  private static volatile boolean initialized;

  private Places() {
  }

  public static void initialize(Context context, String apiKey) {
    // The context and API key are ignored; only the flag is set.
    initialized = true;
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static PlacesClient createClient(Context context) {
    if (!initialized) {
      throw new IllegalStateException("Places must be initialized first.");
    }
    return new GeocoderPlacesClient(context);
  }
}
