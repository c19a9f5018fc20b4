/*
 * Parcelable Gson model naming a field and whether it is optional, with serialized names placed on
 * the backing fields.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class FieldConfiguration(
        @field:SerializedName("FieldName") var fieldName: String? = "",
        @field:SerializedName("Optional") var optional: Boolean? = false
) : Parcelable
