/*
 * Stand-in for the Places SDK's Place (a client of Google's Places web service, which no run may
 * reach): a place's id, name, position and address.
 */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
  public enum Field {
    ID, NAME, LAT_LNG, ADDRESS, ADDRESS_COMPONENTS
  }

  private final String id;
  private final String name;
  private final LatLng latLng;
  private final String address;
  private final AddressComponents addressComponents;

  private Place(Builder builder) {
    this.id = builder.id;
    this.name = builder.name;
    this.latLng = builder.latLng;
    this.address = builder.address;
    this.addressComponents = builder.addressComponents;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  public String getAddress() {
    return address;
  }

  public AddressComponents getAddressComponents() {
    return addressComponents;
  }

  public static final class Builder {
    private String id;
    private String name;
    private LatLng latLng;
    private String address;
    private AddressComponents addressComponents;

    Builder() {
    }

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setLatLng(LatLng latLng) {
      this.latLng = latLng;
      return this;
    }

    public Builder setAddress(String address) {
      this.address = address;
      return this;
    }

    public Builder setAddressComponents(AddressComponents addressComponents) {
      this.addressComponents = addressComponents;
      return this;
    }

    public Place build() {
      return new Place(this);
    }
  }
}
