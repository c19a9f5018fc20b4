/* Stand-in for Firebase's LibraryVersion (not served here): a library's name and version; only kept. */
package com.google.firebase.platforminfo;

public final class LibraryVersion {
  private final String libraryName;
  private final String version;

  LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    this.version = version;
  }
}
