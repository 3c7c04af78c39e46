/*
 * Holds an optional list of page specification items for Gson and Android Parcels. The parcel form
 * is a presence flag, then the item count, then each PageSpecItem's own layout in list order,
 * which createFromParcel reads back in the same sequence.
 */
package com.sdk.platform.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PageSpec(
        @SerializedName("specifications")
        var specifications : ArrayList<PageSpecItem>?=null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        specifications.also {
            if(it==null)
                parcel.writeInt(0)
            else{
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Items delegate to PageSpecItem, whose CREATOR must consume exactly what each one
                // writes.
                it.forEach {
                    it.writeToParcel(parcel, flags)

                }

            }

        }
    }

    companion object CREATOR : Parcelable.Creator<PageSpec> {
        override fun createFromParcel(parcel: Parcel): PageSpec {
            return PageSpec(
                    if(parcel.readInt()==0)null else {
                        val list = ArrayList<PageSpecItem>()
                        val length = parcel.readInt()
                        for (i in 0 until length)
                            list.add(
                                    PageSpecItem.CREATOR.createFromParcel(parcel)
                            )
                        list
                    }
                    )
        }

        override fun newArray(size: Int): Array<PageSpec?> {
            return arrayOfNulls(size)
        }
    }
}
