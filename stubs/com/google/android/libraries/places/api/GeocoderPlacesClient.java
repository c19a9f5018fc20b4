/*
 * Part of the Places SDK stand-in (a client of Google's Places web service, which no run may
 * reach): a PlacesClient that hands on to Android's Geocoder. Suggestions are the Geocoder's
 * matches for the query, their details come from the same match, and the current place is the
 * device's last known location, reverse geocoded. Without a Geocoder or a location the answers are
 * empty.
 */
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class GeocoderPlacesClient implements PlacesClient {
  /** Addresses handed out as suggestions, by the place id given to them, for this process. */
  private static final Map<String, Address> KNOWN = new ConcurrentHashMap<>();
  private static final AtomicInteger NEXT_ID = new AtomicInteger();

  private final Context context;

  GeocoderPlacesClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  @Override
  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
    TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
    String query = request.getQuery();
    if (TextUtils.isEmpty(query) || !Geocoder.isPresent()) {
      source.setResult(FindAutocompletePredictionsResponse.newInstance(Collections.emptyList()));
      return source.getTask();
    }
    geocode(query, 0, 0, found -> {
      List<AutocompletePrediction> predictions = new ArrayList<>();
      for (Address address : found) {
        // Countries are compared with the address's country code, ignoring case, so an address
        // without a country code is dropped whenever any country is asked for.
        if (!request.getCountries().isEmpty() && !containsIgnoreCase(request.getCountries(), address.getCountryCode())) {
          continue;
        }
        // Each suggestion gets a fresh "geocoder-N" id and its Address stays in KNOWN for the life
        // of the process, so an address found twice gets two ids. fetchPlace resolves only these
        // ids, not ids from the Places service.
        String id = remember(address);
        String line = addressLine(address);
        predictions.add(AutocompletePrediction.builder(id)
            .setFullText(TextUtils.isEmpty(line) ? address.getFeatureName() : line)
            .build());
      }
      source.trySetResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    });
    return source.getTask();
  }

  @Override
  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    Address address = KNOWN.get(request.getPlaceId());
    if (address == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND")));
    }
    // The requested place fields are never read here: every field toPlace fills is returned, while
    // the SDK returns only the fields asked for.
    return Tasks.forResult(FetchPlaceResponse.newInstance(toPlace(request.getPlaceId(), address, null)));
  }

  @Override
  public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
    Location location;
    try {
      location = lastKnownLocation();
    } catch (SecurityException e) {
      // A SecurityException from reading the last location, as when location permission is
      // missing, fails the task.
      return Tasks.forException(e);
    }
    TaskCompletionSource<FindCurrentPlaceResponse> source = new TaskCompletionSource<>();
    if (location == null) {
      source.setResult(FindCurrentPlaceResponse.newInstance(Collections.emptyList()));
      return source.getTask();
    }
    LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
    AddressesCallback answer = found -> {
      // With no geocoder match, the place is an empty Address that carries only the device
      // position, under a new id.
      Address address = found.isEmpty() ? new Address(Locale.getDefault()) : found.get(0);
      Place place = toPlace(remember(address), address, position);
      // There is always exactly one place, with likelihood 1.0, where the SDK may give several
      // ranked places.
      source.trySetResult(FindCurrentPlaceResponse.newInstance(
          Collections.singletonList(PlaceLikelihood.newInstance(place, 1.0))));
    };
    if (Geocoder.isPresent()) {
      geocode(null, location.getLatitude(), location.getLongitude(), answer);
    } else {
      answer.onAddresses(Collections.emptyList());
    }
    return source.getTask();
  }

  private interface AddressesCallback {
    void onAddresses(List<Address> addresses);
  }

  /** Looks up a name (query not null) or a position with the device's Geocoder; failures give no addresses. */
  @SuppressWarnings("deprecation")
  private void geocode(String query, double latitude, double longitude, AddressesCallback callback) {
    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Geocoder.GeocodeListener listener = new Geocoder.GeocodeListener() {
          @Override
          public void onGeocode(List<Address> addresses) {
            callback.onAddresses(addresses != null ? addresses : Collections.emptyList());
          }

          @Override
          public void onError(String errorMessage) {
            callback.onAddresses(Collections.emptyList());
          }
        };
        if (query != null) {
          geocoder.getFromLocationName(query, 5, listener);
        } else {
          geocoder.getFromLocation(latitude, longitude, 1, listener);
        }
      } else {
        List<Address> found = query != null ? geocoder.getFromLocationName(query, 5)
            : geocoder.getFromLocation(latitude, longitude, 1);
        callback.onAddresses(found != null ? found : Collections.emptyList());
      }
    } catch (IOException | IllegalArgumentException e) {
      callback.onAddresses(Collections.emptyList());
    }
  }

  private Location lastKnownLocation() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location best = null;
    if (manager != null) {
      for (String provider : manager.getAllProviders()) {
        Location location = manager.getLastKnownLocation(provider);
        if (location != null && (best == null || location.getTime() > best.getTime())) {
          best = location;
        }
      }
    }
    return best;
  }

  private static String remember(Address address) {
    String id = "geocoder-" + NEXT_ID.getAndIncrement();
    KNOWN.put(id, address);
    return id;
  }

  private static boolean containsIgnoreCase(List<String> values, String value) {
    for (String candidate : values) {
      if (candidate != null && candidate.equalsIgnoreCase(value)) {
        return true;
      }
    }
    return false;
  }

  private static String addressLine(Address address) {
    List<String> lines = new ArrayList<>();
    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
      if (!TextUtils.isEmpty(address.getAddressLine(i))) {
        lines.add(address.getAddressLine(i));
      }
    }
    return TextUtils.join(", ", lines);
  }

  private static Place toPlace(String id, Address address, LatLng position) {
    LatLng latLng = position;
    if (latLng == null && address.hasLatitude() && address.hasLongitude()) {
      latLng = new LatLng(address.getLatitude(), address.getLongitude());
    }
    List<AddressComponent> parts = new ArrayList<>();
    add(parts, address.getSubThoroughfare(), null, "street_number");
    add(parts, address.getThoroughfare(), null, "route");
    add(parts, address.getSubLocality(), null, "sublocality_level_1", "sublocality", "political");
    add(parts, address.getLocality(), null, "locality", "political");
    add(parts, address.getSubAdminArea(), null, "administrative_area_level_2", "political");
    add(parts, address.getAdminArea(), null, "administrative_area_level_1", "political");
    add(parts, address.getCountryName() != null ? address.getCountryName() : address.getCountryCode(), address.getCountryCode(), "country", "political");
    add(parts, address.getPostalCode(), null, "postal_code");
    return Place.builder()
        .setId(id)
        .setName(address.getFeatureName())
        .setLatLng(latLng)
        .setAddress(addressLine(address))
        .setAddressComponents(AddressComponents.newInstance(parts))
        .build();
  }

  private static void add(List<AddressComponent> parts, String name, String shortName, String... types) {
    if (TextUtils.isEmpty(name)) {
      return;
    }
    parts.add(AddressComponent.builder(name, Collections.unmodifiableList(Arrays.asList(types)))
        .setShortName(shortName)
        .build());
  }
}
