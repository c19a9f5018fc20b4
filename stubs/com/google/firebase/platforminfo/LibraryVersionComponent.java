/* Stand-in for Firebase's LibraryVersionComponent (not served here): the component that names a library's version. */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;

public final class LibraryVersionComponent {
  private LibraryVersionComponent() {
  }

  public static Component<?> create(String sdkName, String version) {
    return Component.intoSet(new LibraryVersion(sdkName, version), LibraryVersion.class);
  }
}
