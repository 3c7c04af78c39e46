/*
 * Holds one nullable flag read from the JSON key order_processing and moves it across an Android
 * Parcel, writing a presence int before the value so that null survives the round trip.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomePageFeature(
    @SerializedName("order_processing")
    var orderProcessing: Boolean? = null
):Parcelable {
    class Creator : Parcelable.Creator<HomePageFeature> {
        override fun createFromParcel(parcel: Parcel): HomePageFeature {
            // A leading 0 means the flag was null and nothing else follows; otherwise a second int
            // follows, and any nonzero value there reads back as true.
            val orderProcessing = if(parcel.readInt() ==0){
                null
            }else{
                (parcel.readInt() != 0)
            }
            return HomePageFeature(orderProcessing = orderProcessing)
        }
        override fun newArray(size: Int): Array<HomePageFeature?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(orderProcessing ==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (orderProcessing == true) 1 else 0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomePageFeature> = HomePageFeature.Creator()
    }
}
