/*
 * Stand-in for the Places SDK's FindCurrentPlaceResponse (a client of Google's Places web service,
 * which no run may reach): the places where the device may be.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindCurrentPlaceResponse {
  private final List<PlaceLikelihood> placeLikelihoods;

  private FindCurrentPlaceResponse(List<PlaceLikelihood> placeLikelihoods) {
    this.placeLikelihoods = Collections.unmodifiableList(new ArrayList<>(placeLikelihoods));
  }

  public static FindCurrentPlaceResponse newInstance(List<PlaceLikelihood> placeLikelihoods) {
    return new FindCurrentPlaceResponse(placeLikelihoods);
  }

  public List<PlaceLikelihood> getPlaceLikelihoods() {
    return placeLikelihoods;
  }
}
