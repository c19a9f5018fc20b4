/*
 * Stand-in for Firebase Dynamic Links (Google's link service, not rebuilt here): resolves on the
 * device only. The deep link is the "link" query parameter of the URL the app was opened with, or
 * that URL itself; without a URL the result is null, as when no dynamic link is pending.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
  private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

  private FirebaseDynamicLinks() {
  }

  public static FirebaseDynamicLinks getInstance() {
    return INSTANCE;
  }

  public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
    Uri data = intent != null ? intent.getData() : null;
    if (data == null) {
      return Tasks.forResult(null);
    }
    Uri link = data;
    if (data.isHierarchical() && data.getQueryParameter("link") != null) {
      link = Uri.parse(data.getQueryParameter("link"));
    }
    return Tasks.forResult(new PendingDynamicLinkData(link));
  }
}
