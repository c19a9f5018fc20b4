/* Stand-in for Firebase Crashlytics (a crash-report service, not rebuilt here): reports are accepted and dropped. */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  private FirebaseCrashlytics() {
  }

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  public void setUserId(String identifier) {
  }

  public void setCustomKey(String key, String value) {
  }

  public void recordException(Throwable throwable) {
  }

  public void setCrashlyticsCollectionEnabled(boolean enabled) {
  }
}
