/* Stand-in for Firebase's FirebaseException (Firebase is an outside service, not served here): a failed Firebase call. */
package com.google.firebase;

public class FirebaseException extends Exception {
  public FirebaseException(String message) {
    super(message);
  }

  public FirebaseException(String message, Throwable cause) {
    super(message, cause);
  }
}
