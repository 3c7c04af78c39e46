/*
 * Holds a location type string and a list of integer coordinates, mapped from JSON by Gson and
 * sent through an Android Parcel. The write and read paths follow the same order: the type string,
 * then a presence int, then a count and each coordinate.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InformationLoc(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("coordinates")
    var coordinates: ArrayList<Int>? = null
):Parcelable {
    class Creator : Parcelable.Creator<InformationLoc> {
        override fun createFromParcel(parcel: Parcel): InformationLoc {
            val type = parcel.readString()
            // A null list is written as a single 0, while a list [3, 7] is written as 1, 2, 3, 7
            // and rebuilt in that order.
            val coordinates = if(parcel.readInt()==0){
                null
            }else{
                val size = parcel.readInt()
                val coordinates = ArrayList<Int>(size)
                repeat(size) {
                    coordinates.add(parcel.readInt())
                }
                coordinates
            }
            return InformationLoc(type,coordinates)
        }
        override fun newArray(size: Int): Array<InformationLoc?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        if (coordinates == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(coordinates!!.size)
            for (coordinateItem in coordinates!!) {
                dest.writeInt(coordinateItem)
            }
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationLoc> = InformationLoc.Creator()
    }


}
