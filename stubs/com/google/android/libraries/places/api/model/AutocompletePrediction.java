/*
 * Stand-in for the Places SDK's AutocompletePrediction (a client of Google's Places web service,
 * which no run may reach): one suggested place for a query.
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
  private final String placeId;
  private final String fullText;

  private AutocompletePrediction(String placeId, String fullText) {
    this.placeId = placeId;
    this.fullText = fullText;
  }

  public static Builder builder(String placeId) {
    return new Builder(placeId);
  }

  public String getPlaceId() {
    return placeId;
  }

  public SpannableString getFullText(CharacterStyle matchStyle) {
    // The style is ignored and no span marks the matched text, unlike the SDK, which applies it to
    // the parts matching the query.
    return new SpannableString(fullText);
  }

  public static final class Builder {
    private final String placeId;
    private String fullText = "";

    Builder(String placeId) {
      this.placeId = placeId;
    }

    public Builder setFullText(String text) {
      this.fullText = text;
      return this;
    }

    public AutocompletePrediction build() {
      return new AutocompletePrediction(placeId, fullText);
    }
  }
}
