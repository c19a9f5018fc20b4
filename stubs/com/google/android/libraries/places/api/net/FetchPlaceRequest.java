/*
 * Stand-in for the Places SDK's FetchPlaceRequest (a client of Google's Places web service, which
 * no run may reach): the details wanted for one place id.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public final class FetchPlaceRequest {
  private final String placeId;
  private final List<Place.Field> placeFields;

  private FetchPlaceRequest(String placeId, List<Place.Field> placeFields) {
    this.placeId = placeId;
    this.placeFields = placeFields;
  }

  public static Builder builder(String placeId, List<Place.Field> placeFields) {
    return new Builder(placeId, placeFields);
  }

  public String getPlaceId() {
    return placeId;
  }

  public List<Place.Field> getPlaceFields() {
    return placeFields;
  }

  public static final class Builder {
    private final String placeId;
    private final List<Place.Field> placeFields;

    Builder(String placeId, List<Place.Field> placeFields) {
      this.placeId = placeId;
      this.placeFields = placeFields;
    }

    public FetchPlaceRequest build() {
      return new FetchPlaceRequest(placeId, placeFields);
    }
  }
}
