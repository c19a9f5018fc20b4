/*
 * A mutable data holder for one diagnosis feature entry that Gson can fill from JSON and Android
 * can pass through a Parcel. Each field is mapped to a JSON key by @SerializedName, and the
 * polymorphic event field is parsed through BaseEventAdapter. writeToParcel flattens every field
 * into the parcel in declaration order, and CREATOR.createFromParcel reads them back in exactly
 * that order. Adding, removing or reordering a field therefore needs the same change in both
 * methods, or later fields will be read from the wrong slots.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEventAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Most fields have defaults, so the constructor can be called with only id. Nullable Int and
 * Boolean fields keep null distinct from their default through the parcel.
 */
data class DiagnosisFeature(
    @SerializedName("id")
    var id: Int,
    @SerializedName("displayName")
    var displayName: String = "",
    @SerializedName("featurName")
    var featurName: String? = "",
    @SerializedName("analyticsFullName")
    var analyticsFullName: String = "",
    @SerializedName("isChecked")
    var isChecked: Boolean? = false,
    @SerializedName("eventName")
    var eventName: String? = "",
    @JsonAdapter(BaseEventAdapter::class)
    @SerializedName("event")
    var event: BaseEvent? = null,
    @SerializedName("iconId")
    var iconId: Int? = 0,
    @SerializedName("instructionId")
    var instructionId: Int? = 0,
    @SerializedName("buttonId")
    var buttonId: Int? = 0,
    @SerializedName("diagnosisConfigEvent")
    var diagnosisConfigEvent: DiagnosisConfigEvent? = null,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("statusString")
    var statusString: String? = "",
    @SerializedName("statusColor")
    var statusColor: Int? = 0,
    @SerializedName("diagnosisStateType")
    var diagnosisStateType: Int? = 0,
    @SerializedName("itemViewType")
    var itemViewType: Int? = 0,
    @SerializedName("layoutResId")
    var layoutResId: Int = 0,
    @SerializedName("isSkip")
    var isSkip: Boolean? = true,
    @SerializedName("testReferenceId")
    var testReferenceId: String? = "",
    @SerializedName("consumerAddress")
    var consumerAddress: String? = "",
    @SerializedName("diagnosisErrorMessage")
    var diagnosisErrorMessage: String? = "",
    @SerializedName("diagnosisMicrophoneMsg")
    var diagnosisMicrophoneMsg: String? = "",
    @SerializedName("isVoiceRecorded")
    var isVoiceRecorded: Boolean = false,
    @SerializedName("retries")
    var retries: Int = 0,
    @SerializedName("extras")
    var extras: String = "",
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("keyUp")
    var keyUp: Int = 0,
    @SerializedName("keyDown")
    var keyDown: Int = 0
) : Parcelable {


    // Returns 0, the Parcelable value meaning the parcel holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable Int, Boolean or nested object is written as a presence flag (0 for null, 1 for
    // present), followed by the value only when present. Strings go through writeString, which can
    // carry null by itself, so they get no flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
        parcel.writeString(featurName)
        parcel.writeString(analyticsFullName)
        // For example, null writes the single int 0; true writes 1 then 1; false writes 1 then 0.
        if (isChecked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isChecked == true) 1 else 0)
        }
        parcel.writeString(eventName)
        // The event is written with its class information so readParcelable can rebuild the
        // concrete BaseEvent subtype using this class's class loader.
        parcel.writeParcelable(event,flags)
        if (iconId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(iconId!!)
        }
        if (instructionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instructionId!!)
        }
        if (buttonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buttonId!!)
        }
        if (diagnosisConfigEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the nested object's fields inline rather than as a parcelable, so the reader
            // must call DiagnosisConfigEvent.CREATOR directly instead of readParcelable.
            diagnosisConfigEvent!!.writeToParcel(parcel, flags)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(statusString)
        if (statusColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusColor!!)
        }
        if (diagnosisStateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(diagnosisStateType!!)
        }
        if (itemViewType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemViewType!!)
        }
        // layoutResId is non-null, so it is written without a presence flag, unlike the nullable
        // Int fields around it.
        parcel.writeInt(layoutResId)
        if (isSkip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSkip == true) 1 else 0)
        }
        parcel.writeString(testReferenceId)
        parcel.writeString(consumerAddress)
        parcel.writeString(diagnosisErrorMessage)
        parcel.writeString(diagnosisMicrophoneMsg)
        // Non-null Boolean fields are stored as the int 1 or 0 with no flag.
        parcel.writeInt(if (isVoiceRecorded) 1 else 0)
        parcel.writeInt(retries)
        parcel.writeString(extras)
        // duration is the only Long field, so the reader must call readLong at this position.
        parcel.writeLong(duration)
        parcel.writeInt(keyUp)
        parcel.writeInt(keyDown)
    }


    companion object CREATOR : Parcelable.Creator<DiagnosisFeature> {
        /**
         * Arguments are evaluated left to right, so each inline "if (readInt() == 0) null else
         * readInt()" consumes the flag and then the value in the order they were written. The !!
         * on readString applies only to the non-null String fields, which writeToParcel never
         * writes as null.
         */
        override fun createFromParcel(parcel: Parcel): DiagnosisFeature {
            return DiagnosisFeature(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(DiagnosisFeature::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else DiagnosisConfigEvent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                keyDown = parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<DiagnosisFeature?> {
            return arrayOfNulls(size)
        }
    }
}
