/*
 * Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (Google's link service, not rebuilt
 * here): the deep link an app was opened with.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
  private final Uri link;

  PendingDynamicLinkData(Uri link) {
    this.link = link;
  }

  public Uri getLink() {
    return link;
  }
}
