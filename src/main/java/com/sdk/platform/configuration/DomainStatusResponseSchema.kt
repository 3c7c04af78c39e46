/*
 * Models a domain status reply made of a nullable connected flag and a nullable list of
 * DomainStatus entries, keyed for Gson by "connected" and "status". A Parcel has no keys, so
 * writeToParcel and the private constructor must agree field by field, and each nullable value is
 * preceded by a 1/0 presence marker.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DomainStatusResponseSchema(

    @SerializedName("connected")
    var connected: Boolean? = null,
    @SerializedName("status")
    var status: ArrayList<DomainStatus>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomainStatusResponseSchema> = DomainStatusResponseSchema.Creator()
    }

    class Creator : Parcelable.Creator<DomainStatusResponseSchema> {
        override fun createFromParcel(parcel: Parcel): DomainStatusResponseSchema {
            return DomainStatusResponseSchema(parcel)
        }

        override fun newArray(size: Int): Array<DomainStatusResponseSchema?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in write order: a marker then the flag for connected, then a marker, a count and that
     * many items for status. A null list and an empty list stay distinct here: null writes just 0,
     * while an empty list writes 1 then 0.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else ArrayList<DomainStatus>().apply {
            parcel.readInt().let { size ->
                for(x in 0 until size) {
                    DomainStatus.CREATOR.createFromParcel(parcel).let { item ->
                        add(item)
                    }
                }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        connected.let {
            if(it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if(it) 1 else 0)
            }

        }
        status.let { list ->
            if(list == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                list.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
