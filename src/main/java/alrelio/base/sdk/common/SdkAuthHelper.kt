/*
 * Checks client keys against ClientNames by case-insensitive match on constant names, saves the
 * session value and client app name to AlrelioPref, and starts Places from a manifest key. A
 * failed key check throws RuntimeException, while a missing map key is only logged.
 */
package alrelio.base.sdk.common

import android.app.Application
import android.content.pm.PackageManager
import android.text.TextUtils

import com.google.android.libraries.places.api.Places

import logging.Logger

import alrelio.base.sdk.data.AlrelioPref
import alrelio.base.sdk.data.models.UniqueIdentifier
import alrelio.base.sdk.util.getApplicationInfoCompat

/**
 * Compares against appName, not the constant name, ignoring case; a null or unknown name falls
 * through to "".
 */
fun getAppSignature(appName: String?): String {
    for (client in ClientNames.values()) {
        if (appName.equals(client.appName, ignoreCase = true)) {
            return client.appSignature
        }
    }
    return ""
}

/**
 * Matches constant names, not appName; a null or unknown name gives false.
 */
fun isExternalClient(clientName: String?): Boolean {
    for (client in ClientNames.values()) {
        if (clientName.equals(client.name, ignoreCase = true)) {
            return client.isAnExternalClient
        }
    }
    return false
}

/**
 * A null identifier, or a key that is empty or not a constant name, throws. An empty value returns
 * false and leaves prefs untouched. Otherwise the value is stored as "sessionID" and the call
 * returns true, even when prefs is null.
 */
fun isValidAuthentication(prefs: AlrelioPref?, identifier: UniqueIdentifier?): Boolean {
    if (identifier == null || TextUtils.isEmpty(identifier.uniqueKey) || !isValidKey(identifier.uniqueKey.orEmpty())) {
        throw RuntimeException("Repairly failed to initialize. Invalid UniqueIdentifier key - value was set.")
    } else if (TextUtils.isEmpty(identifier.uniqueValue.orEmpty())) {
        return false
    }

    prefs?.putString("sessionID", identifier.uniqueValue.orEmpty())
    return true
}

fun isValidKey(uniqueKey: String): Boolean {
    for (client in ClientNames.values()) {
        if (uniqueKey.equals(client.name, ignoreCase = true)) {
            return true
        }
    }
    return false
}

/**
 * Reads the key from application meta-data. An empty key and any exception both only log a hint,
 * and the isInitialized check stops a repeat call from initializing Places twice.
 */
fun setMapKeys(application: Application) {
    try {
        val apiKey =
            application.packageManager
                ?.getApplicationInfoCompat(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )
                ?.metaData?.getString("com.google.android.geo.API_KEY")

        if (TextUtils.isEmpty(apiKey)) {
            Logger.d("RepairlyDon't forget to configure <meta-data android:name=\"com.google.android.geo.API_KEY\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
        } else {
            if (!Places.isInitialized()) {
                Places.initialize(application, apiKey!!)
            }
        }

    } catch (e: Exception) {
        Logger.d("RepairlyDon't forget to configure <meta-data android:name=\"com.google.android.geo.API_KEY\" android:value=\"Value\"/> in your AndroidManifest.xml file.")
    }
}

fun setSDKAuthentication(clientSecret: String, pref: AlrelioPref?) {
    if (clientSecret.isEmpty() || !isValidKey(clientSecret)) {
        throw RuntimeException("Repairly failed to initialize. Invalid ClientSecret was set")
    }

    // valueOf is case-sensitive while isValidKey is not, so "alrelio" passes validation, throws
    // here and stores "" as the app name.
    val clientName = try {
        ClientNames.valueOf(clientSecret).appName

    } catch (e: Exception) {
        Logger.d("ClientSecret was not found")
        ""
    }

    // With a null pref nothing is stored.
    pref?.putString("rest_client_app_name", clientName)
}
