/*
 * Stand-in for the Places SDK's PlaceLikelihood (a client of Google's Places web service, which no
 * run may reach): a place where the device may be.
 */
package com.google.android.libraries.places.api.model;

public final class PlaceLikelihood {
  private final Place place;
  private final double likelihood;

  private PlaceLikelihood(Place place, double likelihood) {
    this.place = place;
    this.likelihood = likelihood;
  }

  public static PlaceLikelihood newInstance(Place place, double likelihood) {
    return new PlaceLikelihood(place, likelihood);
  }

  public Place getPlace() {
    return place;
  }

  public double getLikelihood() {
    return likelihood;
  }
}
