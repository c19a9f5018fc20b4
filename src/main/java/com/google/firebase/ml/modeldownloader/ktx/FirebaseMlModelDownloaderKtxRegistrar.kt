package com.google.firebase.ml.modeldownloader.ktx

import com.google.firebase.components.ComponentRegistrar
import vc.h_2
import za.c_2

class FirebaseMlModelDownloaderKtxRegistrar : ComponentRegistrar {

  /**
   * Registers one component built from the library name and version string, so the library can be
   * identified at runtime.
   */
  override fun getComponents(): List<c_2<*>> {
    return listOf(
      h_2.b(
        LIBRARY_NAME,
        "24.0.4",
      )
    )
  }

  companion object {
    private const val LIBRARY_NAME: String = "firebase-ml-modeldownloader-ktx"
  }
}
