/*
 * Stand-in for Firebase ML model downloader (an outside service, not served here): there is no
 * model service to download from, so every request fails and the app takes its own fallback.
 */
package com.google.firebase.ml.modeldownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseModelDownloader {
  private static final FirebaseModelDownloader INSTANCE = new FirebaseModelDownloader();

  private FirebaseModelDownloader() {
  }

  public static FirebaseModelDownloader getInstance() {
    return INSTANCE;
  }

  /**
   * Always fails, unlike Firebase, which fetches the named model or a local copy.
   */
  public Task<CustomModel> getModel(String modelName, DownloadType downloadType, DownloadConditions conditions) {
    return Tasks.forException(new FirebaseException("Model " + modelName + " is not available on this device"));
  }
}
