/* Stand-in for Firebase ML model downloader's CustomModel (not served here): a downloaded model file. The stand-in downloader makes none. */
package com.google.firebase.ml.modeldownloader;

import java.io.File;

public class CustomModel {
  private final String localFilePath;

  CustomModel(String localFilePath) {
    this.localFilePath = localFilePath;
  }

  public String getLocalFilePath() {
    return localFilePath;
  }

  public File getFile() {
    return localFilePath == null ? null : new File(localFilePath);
  }
}
