/*
 * Stand-in for the Places SDK's AutocompleteSessionToken (a client of Google's Places web service,
 * which no run may reach): groups the queries of one search.
 */
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
  private final String value;

  private AutocompleteSessionToken(String value) {
    this.value = value;
  }

  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken(UUID.randomUUID().toString());
  }

  @Override
  public String toString() {
    return value;
  }
}
