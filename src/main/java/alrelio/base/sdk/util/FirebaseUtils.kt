package alrelio.base.sdk.util

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import logging.Logger

/**
 * Helper class to manage the instance of [FirebaseApp].
 */
object FirebaseUtils {

  private var instance: FirebaseApp? = null

  /**
   * Returns the cached instance of [FirebaseApp], initializing it if needed.
   * The API key is read from the manifest meta-data; the application ID and project ID are fixed.
   */
  fun getFirebaseInstance(context: Context): FirebaseApp? {
    // Once an instance is cached, the context and manifest key are ignored on later calls.
    instance?.let {
      return it
    }

    var firebaseApp: FirebaseApp? = null

    // Throws if the application has no meta-data bundle; a missing key becomes the string "null"
    // through toString rather than failing.
    val sKey = context.packageManager.getPackageInfoCompat(
      context.packageName,
      PackageManager.GET_META_DATA
    )
      .applicationInfo.metaData.getString("crashlyticsApiKeySDK").toString()

    val options = FirebaseOptions.Builder()
      .setProjectId("YOUR_PROJECT_ID")
      .setApplicationId("YOUR_APPLICATION_ID")
      .setApiKey(sKey).build()

    // Initializing the same name twice throws, so the catch falls back to whatever instance is
    // cached, which may still be null.
    try {
      FirebaseApp.initializeApp(context, options, "library")
      firebaseApp = FirebaseApp.getInstance("library")
      instance = firebaseApp
    } catch (e: Exception) {
      Logger.d("FirebaseApp couldn't be initialized!")
      firebaseApp = instance
    }
    return firebaseApp
  }

  fun getInstance() = instance

  fun setInstance(instance: FirebaseApp?) {
    FirebaseUtils.instance = instance
  }
}
