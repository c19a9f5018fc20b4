/*
 * Stores the four float edges of a crop rectangle and copies them to a Parcel and back, with no
 * header or version field.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class ImageCropRect(var left: Float = 0.0f,
                         var top: Float = 0.0f,
                         var right: Float = 0.0f,
                         var bottom: Float = 0.0f): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the edges in the fixed order left, top, right, bottom; createFromParcel reads by
     * position, so reordering either side silently swaps edges.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(left)
        parcel.writeFloat(top)
        parcel.writeFloat(right)
        parcel.writeFloat(bottom)
    }

    companion object CREATOR: Parcelable.Creator<ImageCropRect> {
        /**
         * Reads mirror writeToParcel's order, for example written values 0.1, 0.2, 0.9, 0.8 come
         * back as left 0.1, top 0.2, right 0.9, bottom 0.8.
         */
        override fun createFromParcel(parcel: Parcel): ImageCropRect {
            val left: Float = parcel.readFloat()
            val top: Float = parcel.readFloat()
            val right: Float = parcel.readFloat()
            val bottom: Float = parcel.readFloat()
            return ImageCropRect(left, top, right, bottom)
        }

        override fun newArray(size: Int): Array<ImageCropRect?> {
            return arrayOfNulls(size)
        }
    }

}
