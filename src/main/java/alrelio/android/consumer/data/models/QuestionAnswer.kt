/*
 * Carries one answer option for a question, mapped from JSON by Gson, plus span and isDependent,
 * which have no @SerializedName or @Expose but still travel through the parcel. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them, with each boolean
 * stored as a single byte of 1 or 0. The CREATOR companion builds instances through that
 * constructor. getDependendencies selects the dependency entries whose source is this answer's ID.
 * equals also accepts a bare Int, matched against questionAnswerID.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuestionAnswer(

    @SerializedName("QuestionAnswerID")
    @Expose
    var questionAnswerID: Int = 0,

    @SerializedName("QuestionID")
    @Expose
    var questionID: Int = 0,

    @SerializedName("AnswerMasterID")
    @Expose
    var answerMasterID: Int = 0,

    @SerializedName("DisplayValue")
    @Expose
    var displayValue: String?,

    @SerializedName("OptionValue")
    @Expose
    var optionValue: String?,

    @SerializedName("LanguageID")
    @Expose
    var languageID: Int = 0,

    @SerializedName("MultiplePriceApplicable")
    @Expose
    var isMultiplePriceApplicable: Boolean = false,

    @SerializedName("CountryID")
    @Expose
    var countryID: Int = 0,

    @SerializedName("Active")
    @Expose
    var isActive: Boolean = false,

    @SerializedName("Archived")
    @Expose
    var isArchived: Boolean = false,

    @SerializedName("CreatedDate")
    @Expose
    var createdDate: String?,

    @SerializedName("UpdatedDate")
    @Expose
    var updatedDate: String?,

    @SerializedName("OptionPrice")
    @Expose
    var optionPrice: Double = 0.toDouble(),

    @SerializedName("OptionCostID")
    @Expose
    var optionCostID: Int = 0,

    @SerializedName("OptionGroupID")
    @Expose
    var optionGroupID: Int = 0,

    @SerializedName("CurrencyID")
    @Expose
    var currencyID: Int = 0,

    @SerializedName("OptionType")
    @Expose
    var optionType: String?,

    var span: Int = 0,

    var isDependent: Boolean = false
) : Parcelable {

    // region [ A N D R O I D   O N L Y ]
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Keeps only the entries whose sourceDependencyType is the text QuestionAnswerID and whose
     * sourceDependencyValue equals this answer's questionAnswerID. A null input list gives an
     * empty list, so callers always get a non-null result.
     */
    fun getDependendencies(dravoLiaDependencies: List<DravoLiaDependencies>?): List<DravoLiaDependencies> {
        return dravoLiaDependencies?.filter { it.sourceDependencyType == "QuestionAnswerID" && it.sourceDependencyValue == questionAnswerID }
            ?: emptyList()
    }

    /**
     * The write order here must match the read order in the Parcel constructor field for field, or
     * every value after the first mismatch is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionAnswerID)
        parcel.writeInt(questionID)
        parcel.writeInt(answerMasterID)
        parcel.writeString(displayValue)
        parcel.writeString(optionValue)
        parcel.writeInt(languageID)
        parcel.writeByte(if (isMultiplePriceApplicable) 1 else 0)
        parcel.writeInt(countryID)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isArchived) 1 else 0)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeDouble(optionPrice)
        parcel.writeInt(optionCostID)
        parcel.writeInt(optionGroupID)
        parcel.writeInt(currencyID)
        parcel.writeString(optionType)
        parcel.writeInt(span)
        parcel.writeByte(if (isDependent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuestionAnswer> {
        override fun createFromParcel(parcel: Parcel): QuestionAnswer {
            return QuestionAnswer(parcel)
        }

        override fun newArray(size: Int): Array<QuestionAnswer?> {
            return arrayOfNulls(size)
        }
    }
    // endregion [ A N D R O I D   O N L Y ]


    override fun equals(other: Any?): Boolean {
        // An Int argument is compared with questionAnswerID alone, so answer.equals(12) is true
        // when questionAnswerID is 12. Any other argument goes to super.equals, which here is the
        // Any identity check rather than a property comparison.
        return if (other is Int)
            other == this.questionAnswerID
        else super.equals(other)
    }

    /**
     * Folds every property in constructor order with the multiply-by-31 step, counting null
     * strings as 0 and booleans as 1 or 0. For example, IDs 1, 2 and 3 give 1, then 31*1+2=33,
     * then 31*33+3=1026 before the string fields are added.
     */
    override fun hashCode() =
            questionAnswerID.hashCode().let { result ->
                31 * result + questionID.hashCode()
            }.let { result ->
                31 * result + answerMasterID.hashCode()
            }.let { result ->
                31 * result + (displayValue?.hashCode() ?: 0)
            }.let { result ->
                31 * result + (optionValue?.hashCode() ?: 0)
            }.let { result ->
                31 * result + languageID.hashCode()
            }.let { result ->
                31 * result + (if (isMultiplePriceApplicable) 1 else 0)
            }.let { result ->
                31 * result + countryID.hashCode()
            }.let { result ->
                31 * result + (if (isActive) 1 else 0)
            }.let { result ->
                31 * result + (if (isArchived) 1 else 0)
            }.let { result ->
                31 * result + (createdDate?.hashCode() ?: 0)
            }.let { result ->
                31 * result + (updatedDate?.hashCode() ?: 0)
            }.let { result ->
                31 * result + optionPrice.hashCode()
            }.let { result ->
                31 * result + optionCostID.hashCode()
            }.let { result ->
                31 * result + optionGroupID.hashCode()
            }.let { result ->
                31 * result + currencyID.hashCode()
            }.let { result ->
                31 * result + (optionType?.hashCode() ?: 0)
            }.let { result ->
                31 * result + span.hashCode()
            }.let { result ->
                31 * result + (if (isDependent) 1 else 0)
            }

    /**
     * Shows displayValue when it is set, falls back to optionValue, and uses the default Any text
     * only when both are null.
     */
    override fun toString() = displayValue ?: optionValue ?: super.toString()

}
