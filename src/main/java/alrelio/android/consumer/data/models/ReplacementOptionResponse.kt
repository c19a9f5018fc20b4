/*
 * Holds a replacement option's label, option text and nested values mapped from JSON names;
 * Parcelize generates the Parcel code, and each field starts non-null.
 */
package alrelio.android.consumer.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplacementOptionResponse(
        @SerializedName("OptionLabel")
        var optionLabel: String? = "",

        @SerializedName("Option")
        var option: String? = "",

        @SerializedName("OptionValues")
        var optionValues: ReplacementOptionValue? = ReplacementOptionValue()
) : Parcelable
