/* Stand-in for Firebase Analytics (Google's measurement service, not rebuilt here): events are accepted and dropped. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public void logEvent(String name, Bundle params) {
  }

  public void setUserProperty(String name, String value) {
  }
}
