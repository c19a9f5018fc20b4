/*
 * Plain value holder for three strings and a version code.
 */
package alrelio.base.sdk.data.models

data class TempAuthorization (val tzU: String, val appC: String, val appName: String, val versionCode: Int)
