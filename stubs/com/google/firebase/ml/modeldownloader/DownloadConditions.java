/* Stand-in for Firebase ML model downloader's DownloadConditions (not served here): when a download may run (the app uses the defaults). */
package com.google.firebase.ml.modeldownloader;

public class DownloadConditions {
  private DownloadConditions() {
  }

  public static class Builder {
    public Builder() {
    }

    /**
     * Keeps no condition, unlike Firebase's builder.
     */
    public DownloadConditions build() {
      return new DownloadConditions();
    }
  }
}
