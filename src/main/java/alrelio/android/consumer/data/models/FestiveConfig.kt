/*
 * Plain holder of two nullable URL strings, neither Parcelable nor annotated.
 */
package alrelio.android.consumer.data.models

data class FestiveConfig (
        var trackIconURL:String?,
        var trackBackgroundURL:String?
       )
