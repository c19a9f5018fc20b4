/*
 * Stand-in for Firebase Crashlytics' component registrar (Crashlytics is a crash-report service,
 * not rebuilt here): gives each FirebaseApp the Crashlytics stand-in, so that
 * FirebaseApp.get(FirebaseCrashlytics.class) answers it, as the real registrar does. The app's
 * manifest names it under Firebase's ComponentDiscoveryService.
 */
package com.google.firebase.crashlytics;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {
  @Override
  public List<Component<?>> getComponents() {
    return Collections.singletonList(
        Component.builder(FirebaseCrashlytics.class).factory(container -> FirebaseCrashlytics.getInstance()).build());
  }
}
