/*
 * Holds a size chart's unit, image, tip, title, description, id, column headers and rows of
 * SizeChartValues, filled by Gson from the SerializedName keys and carried between Android
 * components as a Parcelable. writeToParcel emits the fields in a fixed order and createFromParcel
 * consumes them in that same order. The nested rows and headers are handed to their own
 * writeToParcel and CREATOR, so a change to one side must be mirrored on the other.
 */
package com.sdk.application.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Kotlin data class representing the size chart object.
 */
data class SizeChart(
    @field:SerializedName("unit")
    var unit: String? = null,
    @field:SerializedName("image")
    var image: String? = null,
    @field:SerializedName("size_tip")
    var sizeTip: String? = null,
    @field:SerializedName("sizes")
    var sizes: ArrayList<SizeChartValues>? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("headers")
    var headers: ColumnHeaders? = null,
    @field:SerializedName("id")
    var id: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(unit)
        writeString(image)
        writeString(sizeTip)
        
        // The list is written as a presence flag, then its length, then each row inline, so two
        // rows give 1, 2 and the two row bodies, while null gives just 0.
        if (sizes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Write size of the outer list
            writeInt(sizes!!.size)
            for (i in sizes!!) {
                i.writeToParcel(dest, flags)
            }
        }
        writeString(description)
        writeString(title)
        
        // Headers use the same presence flag but no length.
        if (headers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            headers!!.writeToParcel(dest, flags)
        }
        
        writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<SizeChart> {
        override fun createFromParcel(parcel: Parcel): SizeChart = with(parcel) {
            val unitValue = readString()
            val imageValue = readString()
            val sizeTipValue = readString()
            
            val sizesListValue: ArrayList<SizeChartValues>?
            
            if (readInt() == 0) {
                sizesListValue = null
            } else {
                // The length read back sets both the loop count and the list's starting capacity.
                val sizesSize: Int = readInt()
                sizesListValue = ArrayList<SizeChartValues>(sizesSize)
                for (i in 0 until sizesSize) {
                    sizesListValue.add(SizeChartValues.CREATOR.createFromParcel(parcel))
                }
            }
            
            val descriptionValue = readString()
            val titleValue = readString()
            val headersValue: ColumnHeaders?
            
            if (readInt() == 0) {
                headersValue = null
            } else {
                headersValue = ColumnHeaders.CREATOR.createFromParcel(parcel)
            }
            
            val idValue = readString()

            // Arguments are positional, so they must follow the constructor's parameter order.
            SizeChart(unitValue, imageValue, sizeTipValue, sizesListValue, descriptionValue, titleValue, headersValue, idValue)
        }
        
        override fun newArray(size: Int): Array<SizeChart?> {
            return arrayOfNulls(size)
        }
    }
}
