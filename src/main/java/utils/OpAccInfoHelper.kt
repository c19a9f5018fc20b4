/*
 * Fetches the single sign-on token from the partner app's account, stores it in the app's
 * preferences and reports success through a callback. The account lookup runs at once on the
 * calling thread. The token request runs asynchronously, and its result is handled on the main
 * looper, where the token is saved before the callback runs.
 */
package utils

import android.accounts.AccountManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import logging.Logger
import preferences.ServifyPreferences

/**
 * Reads the account a user is signed in with in the partner app (the account type is that app's
 * package name) for the single sign-on.
 */
class OpAccInfoHelper {

    companion object {

        /**
         * Asks the partner app's account for its sign-on token and keeps it as "ssoAccessToken";
         * the callback (on the main thread) says whether a token was found. The presenter has put
         * this request in its pending list and takes it out in the callback.
         */
        fun fetchOpAccInfo(context: Context, packageName: String, pendingRequests: ArrayList<String>,
                           callback: Consumer<Boolean>) {
            val accountManager = AccountManager.get(context)
            // When several accounts of that type exist only the first is used; when there is none
            // the flow ends at once with false.
            val account = accountManager.getAccountsByType(packageName).firstOrNull()
            if (account == null) {
                Logger.debug("No $packageName account, ${pendingRequests.size} requests pending")
                callback.accept(false)
                return
            }
            // notifyAuthFailure false means that if the user must first grant access, the bundle
            // holds no token, so the callback reports false.
            accountManager.getAuthToken(account, "sso", null, false, { future ->
                val token = try {
                    future.result.getString(AccountManager.KEY_AUTHTOKEN)
                } catch (e: Exception) {
                    Logger.error("Partner account token failed", e)
                    null
                }
                // Null and empty both count as no token: nothing is written, so a token stored
                // earlier stays in the preferences.
                if (!token.isNullOrEmpty()) {
                    ServifyPreferences(context).putString("ssoAccessToken", token)
                }
                callback.accept(!token.isNullOrEmpty())
            }, Handler(Looper.getMainLooper()))
        }
    }
}
