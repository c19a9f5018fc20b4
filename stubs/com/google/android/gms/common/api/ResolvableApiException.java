/* Stand-in for Google Play services' ResolvableApiException (not served here): a failure the user can fix in a settings screen. */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
  public ResolvableApiException(Status status) {
    super(status);
  }

  public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    getStatus().startResolutionForResult(activity, requestCode);
  }

  public PendingIntent getResolution() {
    return getStatus().getResolution();
  }
}
