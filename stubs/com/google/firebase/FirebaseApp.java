/*
 * Stand-in for Firebase's FirebaseApp (Firebase is an outside service, not served here): named app
 * instances kept for the process; get() hands out the analytics and crashlytics stand-ins, which
 * accept calls and drop them.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
  private static final Map<String, FirebaseApp> APPS = new HashMap<>();

  private final Context context;
  private final FirebaseOptions options;

  private FirebaseApp(Context context, FirebaseOptions options) {
    this.context = context;
    this.options = options;
  }

  public static FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
    synchronized (APPS) {
      if (APPS.containsKey(name)) {
        throw new IllegalStateException("FirebaseApp name " + name + " already exists!");
      }
      Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
      FirebaseApp app = new FirebaseApp(appContext, options);
      APPS.put(name, app);
      return app;
    }
  }

  public static FirebaseApp getInstance(String name) {
    synchronized (APPS) {
      FirebaseApp app = APPS.get(name);
      if (app == null) {
        throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
      }
      return app;
    }
  }

  public <T> T get(Class<T> anInterface) {
    if (anInterface == FirebaseAnalytics.class) {
      return anInterface.cast(FirebaseAnalytics.getInstance(context));
    }
    if (anInterface == FirebaseCrashlytics.class) {
      return anInterface.cast(FirebaseCrashlytics.getInstance());
    }
    return null;
  }
}
