/*
 * Stand-in for Play services' SmsRetrieverClient (a device service, which can't be had here):
 * starting the retriever succeeds; no SMS reaches this device by itself, so the user types the code
 * (a test may send the SMS_RETRIEVED broadcast itself).
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
  SmsRetrieverClient(Context context) {
  }

  public Task<Void> startSmsRetriever() {
    return Tasks.forResult(null);
  }
}
