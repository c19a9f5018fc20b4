/*
 * Registers one library-version component with Firebase's component system, so Firebase's platform
 * info includes this library's name and version.
 */
package com.google.firebase.ml.modeldownloader.ktx

import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.components.Component

class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {

  override fun getComponents(): List<Component<*>> {
    return listOf(
      LibraryVersionComponent.create(
        LIBRARY_NAME,
        "24.0.4",
      )
    )
  }

  companion object {
    private const val LIBRARY_NAME: String = "firebase-ml-modeldownloader-ktx"
  }
}
