/*
 * Stand-in for Google Play services' SafetyNetClient (a device service, which can't be had here).
 * There is no reCAPTCHA service on this host, so verification always fails and no token is ever
 * made.
 */
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {

  public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "reCAPTCHA is not available")));
  }
}
