/*
 * Stand-in for the Places SDK's FindAutocompletePredictionsRequest (a client of Google's Places web
 * service, which no run may reach): a typed search query.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
  private final String query;
  private final List<String> countries;

  private FindAutocompletePredictionsRequest(Builder builder) {
    this.query = builder.query;
    this.countries = Collections.unmodifiableList(new ArrayList<>(builder.countries));
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getQuery() {
    return query;
  }

  public List<String> getCountries() {
    return countries;
  }

  public static final class Builder {
    private String query;
    private final List<String> countries = new ArrayList<>();
    private AutocompleteSessionToken sessionToken;

    Builder() {
    }

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public Builder setCountry(String country) {
      countries.clear();
      if (country != null) {
        countries.add(country);
      }
      return this;
    }

    public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
      this.sessionToken = sessionToken;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(this);
    }
  }
}
