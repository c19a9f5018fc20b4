/* Stand-in for Firebase ML model downloader's DownloadType (not served here): when to download a model. */
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
  LOCAL_MODEL,
  LOCAL_MODEL_UPDATE_IN_BACKGROUND,
  LATEST_MODEL
}
