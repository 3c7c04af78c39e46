/*
 * Wraps one optional publish flag for Gson JSON and Android Parcels, written as a presence int
 * followed, when present, by the value as 0 or 1.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PagePublishPayload(
        @SerializedName("publish")
        var publish:Boolean?=null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0, so the reader stops after the flag; true is written as 1, 1.
        publish.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(if(it) 1 else 0)
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<PagePublishPayload> {
        override fun createFromParcel(parcel: Parcel): PagePublishPayload {
            return PagePublishPayload(
                    if(parcel.readInt()==0)null else (parcel.readInt()!=0)
                    )
        }

        override fun newArray(size: Int): Array<PagePublishPayload?> {
            return arrayOfNulls(size)
        }
    }
}
