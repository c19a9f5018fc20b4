/*
 * Firebase exception carrying an integer error code beside its message; the constructor rejects an
 * empty message via Preconditions.checkNotEmpty and stores the code for getErrorCode.
 */
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseException;

public class FirebaseMlException extends FirebaseException {

  private final int errorCode;

  public FirebaseMlException(String message, int errorCode) {
    super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
