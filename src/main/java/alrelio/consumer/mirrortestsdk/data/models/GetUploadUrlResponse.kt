/*
 * Carries an optional Ticket and a url string across Android Parcels. writeToParcel writes an int
 * presence flag, then the Ticket's own fields when the Ticket is present, then the url. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class GetUploadUrlResponse (
    var ticket: Ticket? = null,
    var url: String? = ""
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the ticket, followed by its fields
        val ticket = this.ticket
        if (ticket == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ticket.writeToParcel(parcel, flags)
        }
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<GetUploadUrlResponse> {
        override fun createFromParcel(parcel: Parcel): GetUploadUrlResponse {
            // A zero flag means no Ticket was written, so the next read is already the url. Any
            // other value hands the parcel to Ticket.CREATOR, which consumes the Ticket's two
            // strings.
            val ticket = if (parcel.readInt() == 0) null else Ticket.CREATOR.createFromParcel(parcel)
            val url = parcel.readString()
            return GetUploadUrlResponse(ticket, url)
        }

        override fun newArray(size: Int): Array<GetUploadUrlResponse?> {
            return arrayOfNulls(size)
        }
    }

}
