/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not served here): the base of
 * the app's push service. Nothing pushes to this device, so its callbacks are only called by tests.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

  public FirebaseMessagingService() {
  }

  public void onMessageReceived(RemoteMessage message) {
  }

  public void onNewToken(String token) {
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
