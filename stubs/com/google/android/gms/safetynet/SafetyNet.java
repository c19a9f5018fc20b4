/* Stand-in for Google Play services' SafetyNet entry point (not served here; a device service): hands out the client. */
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
  private SafetyNet() {
  }

  public static SafetyNetClient getClient(Activity activity) {
    return new SafetyNetClient();
  }
}
