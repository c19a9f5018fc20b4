/*
 * Holds one question (its IDs, flags, texts and list of answers) mapped from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding, removing or
 * reordering a property means changing both in step. The dependency helpers split the answers
 * using the DravoLiaDependencies whose destination type is "QuestionAnswerID". The one-argument
 * getDependentAnswers writes isDependent onto each answer, and the no-argument form then reads
 * that flag back.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * canSkipNextPriority defaults to true, while every other Boolean defaults to false; answers and
 * the five strings have no default and must be passed in each direct call.
 */
data class QuestionModel(
        @Expose @SerializedName("QuestionID")
        var questionID: Int = 0,

        @Expose @SerializedName("QuestionMasterID")
        var questionMasterID: Int = 0,

        @Expose @SerializedName("PlanID")
        var planID: Int = 0,

        @Expose @SerializedName("MultiSelectApplicable")
        var isMultiSelectApplicable: Boolean = false,

        @Expose @SerializedName("IsOptional")
        var isOptional: Boolean = false,

        @Expose @SerializedName("Priority")
        var priority: Int = 0,

        @Expose @SerializedName("Answers")
        var answers: List<QuestionAnswer>?,

        @Expose @SerializedName("Active")
        var isActive: Boolean = false,


        @Expose @SerializedName("Archived")
        var isArchived: Boolean = false,

        @Expose @SerializedName("CreatedDate")
        var createdDate: String?,

        @Expose @SerializedName("UpdatedDate")
        var updatedDate: String?,

        @Expose @SerializedName("Title")
        var title: String?,

        @Expose @SerializedName("ReviewTitle")
        var reviewTitle: String?,

        @Expose @SerializedName("Description")
        var description: String?,

        @Expose @SerializedName("CountryID")
        var countryID: Int = 0,

        @Expose @SerializedName("LanguageID")
        var languageID: Int = 0,

        @Expose @SerializedName("CanSkipNextPriority")
        var canSkipNextPriority: Boolean = true
) : Parcelable {

    /**
     * Booleans travel as a single byte, and any nonzero byte reads as true; a null answers list
     * written by writeTypedList comes back as null from createTypedArrayList.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.createTypedArrayList(QuestionAnswer.CREATOR),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte())

    /**
     * Reads isDependent as it currently stands on each answer, so the result depends on the last
     * marking pass; a null answers list gives an empty collection.
     */
    fun getDependentAnswers(): Collection<QuestionAnswer> = answers?.filter { it.isDependent } ?: emptyList()

    // Marks every answer that is the destination of a "QuestionAnswerID" dependency, then returns the marked ones
    fun getDependentAnswers(dependencies: List<DravoLiaDependencies>): Collection<QuestionAnswer> {
        // The flag is overwritten on every answer, including false where nothing matches, so old
        // marks never carry over; with dependency values 5 and 9 and answers 5 and 7, answer 5
        // becomes true and 7 false.
        answers?.forEach { it.isDependent = dependencies.any { dependency -> "QuestionAnswerID" == dependency.destinationDependencyType && dependency.destinationDependencyValue == it.questionAnswerID } }

        return getDependentAnswers()
    }

    /**
     * Neither reads nor sets isDependent, so for the same list it returns the complement of what
     * the marking overload selects; the type filter is rerun for each answer.
     */
    fun getIndependentAnswers(dependencies: List<DravoLiaDependencies>): Collection<QuestionAnswer> =
            answers?.filterNot { item -> dependencies.filter { dependency -> "QuestionAnswerID" == dependency.destinationDependencyType }.any { dependency -> dependency.destinationDependencyValue == item.questionAnswerID } } ?: emptyList()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(questionID)
        parcel.writeInt(questionMasterID)
        parcel.writeInt(planID)
        parcel.writeByte(if (isMultiSelectApplicable) 1 else 0)
        parcel.writeByte(if (isOptional) 1 else 0)
        parcel.writeInt(priority)
        // A null list is written as a marker that the reader turns back into null.
        parcel.writeTypedList(answers)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isArchived) 1 else 0)
        parcel.writeString(createdDate)
        parcel.writeString(updatedDate)
        parcel.writeString(title)
        parcel.writeString(reviewTitle)
        parcel.writeString(description)
        parcel.writeInt(countryID)
        parcel.writeInt(languageID)
        parcel.writeByte(if (canSkipNextPriority) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the Android framework finds the static creator field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<QuestionModel> {
        override fun createFromParcel(parcel: Parcel): QuestionModel {
            return QuestionModel(parcel)
        }

        override fun newArray(size: Int): Array<QuestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
