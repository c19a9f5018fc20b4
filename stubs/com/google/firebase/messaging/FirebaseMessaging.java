/*
 * Stand-in for Firebase Cloud Messaging (pushes come from Google's servers through the Play
 * services app, a device service that can't be had here): the push token is made on the device, a
 * random UUID kept for the process; no message arrives.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
  /**
   * Unlike an FCM token, which persists across launches, this one changes on every process start.
   */
  private static final String TOKEN = UUID.randomUUID().toString();

  private FirebaseMessaging() {
  }

  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  public Task<String> getToken() {
    return Tasks.forResult(TOKEN);
  }
}
