/*
 * Stand-in for Play services' SMS Retriever API (a device service: the Play services app reads the
 * incoming SMS, which can't be had here): makes the client that starts listening.
 */
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
  private SmsRetriever() {
  }

  public static SmsRetrieverClient getClient(Context context) {
    return new SmsRetrieverClient(context);
  }
}
