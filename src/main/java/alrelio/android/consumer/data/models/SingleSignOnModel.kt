/*
 * Plain immutable holder for one sign-on result and its user name.
 */
package alrelio.android.consumer.data.models

data class SingleSignOnModel(
    val authToken: String,
    val isLogin: Boolean,
    val jsonString: String,
    val resultCode: String,
    val resultMsg: String,
    val userName: String
)
