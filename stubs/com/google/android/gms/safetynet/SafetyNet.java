/*
 * Stand-in for Google Play services' SafetyNet entry point (a device service: reCAPTCHA is answered
 * by the Play services app and Google's servers, which can't be had here): hands out the client.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
  private SafetyNet() {
  }

  public static SafetyNetClient getClient(Activity activity) {
    return new SafetyNetClient();
  }
}
