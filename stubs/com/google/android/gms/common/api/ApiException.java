/* Stand-in for Google Play services' ApiException (not served here): a failed call with its Status. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
  protected final Status mStatus;

  public ApiException(Status status) {
    super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
    this.mStatus = status;
  }

  public Status getStatus() {
    return mStatus;
  }

  public int getStatusCode() {
    return mStatus.getStatusCode();
  }
}
