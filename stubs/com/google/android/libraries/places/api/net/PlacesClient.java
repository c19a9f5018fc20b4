/*
 * Stand-in for the Places SDK's PlacesClient (a client of Google's Places web service, which no run
 * may reach): the place lookups the app asks for.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
  Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

  Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

  Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);
}
