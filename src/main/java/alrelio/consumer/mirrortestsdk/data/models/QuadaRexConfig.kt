/*
 * Holds the settings for a QuadaRex run and passes them between Android components as a
 * Parcelable. writeToParcel writes every field in declaration order, and the Parcel constructor
 * reads them back in that same order, so the two must always change together. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present. The list and the map also write their
 * size before their elements. Android rebuilds instances through CREATOR.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class QuadaRexConfig(
        var quadaRexSteps: ArrayList<QuadaRexSteps>? = null,
        var saveDOFImages: Boolean? = false,
        var shouldReDownloadModel: Boolean = false,
        var phoneDModelUrl:String? = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/phone_detection.tflite?alt=media&token=<DOWNLOAD_TOKEN>",
        var cropRectangles: HashMap<String, ImageCropRect?>? = null,
        var introData: IntroductionData? = null,
        var manualOverride: Boolean? = false
) : Parcelable {
    /**
     * Reads each field in exactly the order writeToParcel wrote it, because a single mismatch
     * shifts every later read. For example, saveDOFImages = true is stored as 1, 1, while null is
     * stored as a lone 0 and the second read is skipped.
     */
    constructor(parcel: Parcel) : this(
            parcel.run {
                if (readInt() == 0) null else {
                    // The size was written right after the presence flag, and it tells the loop
                    // how many QuadaRexSteps to rebuild.
                    val size = readInt()
                    ArrayList<QuadaRexSteps>(size).apply {
                        for (i in 0 until size) {
                            add(QuadaRexSteps.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            parcel.run {
                if (readInt() == 0) null else readInt() != 0
            },
            parcel.readInt()!= 0,
            parcel.readString(),
            parcel.run {
                if (readInt() == 0) null else {
                    val size = readInt()
                     HashMap<String, ImageCropRect?>(size).apply {
                        for (i in 0 until size) {
                            // Each entry is a key string, then a presence flag, then the rect if
                            // the flag is 1. The key is asserted non-null because the writer
                            // writes it for every entry.
                            put(readString()!!, if (readInt()==0) null else ImageCropRect.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },
            parcel.run {
                if (readInt() == 0) null else IntroductionData.CREATOR.createFromParcel(parcel)
            },
            parcel.run {
                if (readInt() == 0) null else readInt() != 0
            }
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (quadaRexSteps==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(quadaRexSteps!!.size)
                // List elements get no individual null flag, so the reader expects a full
                // QuadaRexSteps for each counted slot.
                quadaRexSteps!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (saveDOFImages==null){
                writeInt(0)
            }else{
                writeInt(1)
                writeInt(if (saveDOFImages!!) 1 else 0)            }
            writeInt(if (shouldReDownloadModel) 1 else 0)
            // writeString handles null on its own, so this field needs no extra flag.
            writeString(phoneDModelUrl)
            if (cropRectangles==null){
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(cropRectangles!!.size)
                // Map iteration order does not matter here, because the reader restores entries by
                // key.
                cropRectangles!!.entries.forEach {
                    writeString(it.key)
                    if (it.value==null){
                        writeInt(0)
                    }else {
                        writeInt(1)
                        it.value!!.writeToParcel(parcel, flags)
                    }
                }
            }
            if (introData==null){
                writeInt(0)
            }else {
                writeInt(1)
                introData!!.writeToParcel(parcel, flags)
            }
            if (manualOverride==null){
                writeInt(0)
            }else {
                writeInt(1)
                writeInt(if (manualOverride!!) 1 else 0)
            }
        }
    }

    /**
     * Returns 0 because these contents need no special marshalling flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuadaRexConfig> {
        override fun createFromParcel(parcel: Parcel): QuadaRexConfig {
            return QuadaRexConfig(parcel)
        }

        override fun newArray(size: Int): Array<QuadaRexConfig?> {
            return arrayOfNulls(size)
        }
    }
}
