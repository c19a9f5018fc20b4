/*
 * Holds a screen-test result with crack counts and probabilities, decoded by Gson from its JSON
 * keys, and carries it across a Parcel. writeToParcel emits the fields in constructor order, and
 * Creator reads them back in that same order. Parcel reads are positional, so any mismatch shifts
 * every later field. Nullable collections are prefixed by a presence int, and lists by their size.
 */
package alrelio.consumer.mirrortestsdk.velsaren.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * mirrorTestReferenceID is filled from the unique_file_index key; the Parcel layout ignores the
 * SerializedName keys entirely.
 */
data class VelsaRenResponse(
    @SerializedName("num_cracked_areas") var numCrackedAreas: Int = 0,
    @SerializedName("num_non_cracked_areas") var numNonCrackedAreas: Int = 0,
    @SerializedName("probability_cracked") var probabilityCracked: Double = 0.0,
    @SerializedName("probability_non_cracked") var probabilityNonCracked: Double = 0.0,
    @SerializedName("grids") var grids: List<List<Int?>?>? = null,
    @SerializedName("screeenTestPassed") var screeenTestPassed: Boolean = false,
    @SerializedName("deviceDetected") var deviceDetected: Boolean = false,
    @SerializedName("unique_file_index") var mirrorTestReferenceID: String? = "",
    @SerializedName("showUserInstructionsList") var showUserInstructionsList: ArrayList<ScreenDIssue>?= null
) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.writeInt(numCrackedAreas)
        output.writeInt(numNonCrackedAreas)
        output.writeDouble(probabilityCracked)
        output.writeDouble(probabilityNonCracked)
        // Encodes the nested grid as flag, row count, then per row a flag and cell count, then per
        // cell a flag and value; [[5, null]] becomes 1,1,1,2,1,5,0.
        grids.let { grids ->
        if (grids==null){
            output.writeInt(0)
        } else {
            output.writeInt(1)
            output.writeInt(grids.size)
            grids.forEach { grid2 ->
                if (grid2==null){
                    output.writeInt(0)
                } else {
                    output.writeInt(1)
                    output.writeInt(grid2.size)
                    grid2.forEach { grid1 ->
                        if (grid1==null){
                            output.writeInt(0)
                        } else {
                            output.writeInt(1)
                            output.writeInt(grid1)
                        }
                    }
                }
            }
        }}
        output.writeInt(if (screeenTestPassed) 1 else 0)
        output.writeInt(if (deviceDetected) 1 else 0)
        // writeString accepts null and readString returns it, so no presence flag is needed here.
        output.writeString(mirrorTestReferenceID)
        showUserInstructionsList.let { showUserInstructionsList ->
            if (showUserInstructionsList==null){
                output.writeInt(0)
            } else {
                output.writeInt(1)
                output.writeInt(showUserInstructionsList.size)
                // Items carry no null marker, because the list type holds non-null ScreenDIssue
                // values that encode themselves.
                showUserInstructionsList.forEach { item ->
                    item.writeToParcel(output, flags)
                }
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VelsaRenResponse> = Creator()
    }

    class Creator : Parcelable.Creator<VelsaRenResponse> {
        override fun createFromParcel(parcel: Parcel): VelsaRenResponse {
            // Kotlin evaluates named arguments in the order written, so the reads below line up
            // with the writes only while this order follows writeToParcel.
            return VelsaRenResponse(
                numCrackedAreas =parcel.readInt(),
                numNonCrackedAreas =parcel.readInt(),
                probabilityCracked =parcel.readDouble(),
                probabilityNonCracked =parcel.readDouble(),
                grids = if(parcel.readInt()==0) null else {
                    ArrayList<List<Int?>?>().apply {
                        // The row count is read once to build the range; a count of 0 yields an
                        // empty range and an empty list.
                        for (j in 0..parcel.readInt()-1){
                            this.add(if(parcel.readInt()==0) null else {
                                ArrayList<Int?>().apply {
                                    for (k in 0..parcel.readInt()-1){
                                        // Each cell reads its flag, then its value only when the
                                        // flag is nonzero.
                                        this.add(if(parcel.readInt()==0) null else parcel.readInt())
                                    }
                                }
                            })
                        }
                    }
                },
                screeenTestPassed =if(parcel.readInt() ==0) false else true,
                deviceDetected  =if(parcel.readInt() ==0) false else true,
                mirrorTestReferenceID = parcel.readString(),
                showUserInstructionsList = if(parcel.readInt()==0) null else {
                    var items = ArrayList<ScreenDIssue>()
                    // Each ScreenDIssue consumes its own fields from the parcel before the next
                    // one starts.
                    for (i in 0..parcel.readInt()-1){
                        items.add(ScreenDIssue.CREATOR.createFromParcel(parcel))
                    }
                    items
                },
            )
        }

        override fun newArray(size: Int): Array<VelsaRenResponse?> {
            return arrayOfNulls(size)
        }

    }
}
