/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a device service, which can't
 * be had here): the base of the app's push service. As Firebase's own service does, it hands what
 * the platform delivers to it (a start intent) to its callbacks: a new token (action
 * com.google.firebase.messaging.NEW_TOKEN, extra "token") to onNewToken, a message (action
 * com.google.android.c2dm.intent.RECEIVE, its fields in the extras) to onMessageReceived. Nothing
 * pushes to this device by itself.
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
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
        // Both callbacks run on the main thread inside onStartCommand; Firebase's own service
        // calls them on a background thread.
        onNewToken(intent.getStringExtra("token"));
      } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
          || "com.google.firebase.MESSAGING_EVENT".equals(action)) {
        onMessageReceived(new RemoteMessage(intent.getExtras()));
      }
    }
    stopSelf(startId);
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
