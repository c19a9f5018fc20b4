/*
 * Stand-in for Google Play services' SafetyNetApi (a device service, which can't be had here): the
 * reCAPTCHA answer type.
 */
package com.google.android.gms.safetynet;

public interface SafetyNetApi {

  class RecaptchaTokenResponse {
    private final String tokenResult;

    public RecaptchaTokenResponse(String tokenResult) {
      this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
      return tokenResult;
    }
  }
}
