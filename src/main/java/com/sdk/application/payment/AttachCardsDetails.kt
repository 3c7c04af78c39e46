/*
 * Carries a payment result made of a loose key/value map, a success flag and a message, which Gson
 * fills from the SerializedName keys and which can be passed between Android components as a
 * Parcelable. writeToParcel writes the map, then the flag, then the message, and
 * CREATOR.createFromParcel must read them back in that exact order. Each nullable map or flag is
 * preceded by an int marker, 0 for null and 1 for present.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AttachCardsDetails(

    @SerializedName("data")
    var `data` : HashMap<String,Any>? = null
    ,
    @SerializedName("success")
    var success : Boolean? = null
    ,
    @SerializedName("message")
    var message : String? = null


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(data== null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entry count comes before the entries so the reader knows how many pairs to read,
            // e.g. two entries write 1, 2, key, value, key, value.
            parcel.writeInt(data!!.size)
            data!!.entries.forEach {entry->
                parcel.writeString(entry.key)
                // writeValue tags each value with its type so readValue can rebuild it, and it
                // throws for a type Parcel cannot write.
                parcel.writeValue(entry.value)
            }
        }

        if(success== null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(if(success!!) 1 else 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttachCardsDetails> {
        override fun createFromParcel(parcel: Parcel): AttachCardsDetails {
            val data: HashMap<String, Any>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Keys and values may be null as read from the parcel
                val map = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    map[parcel.readString()] = parcel.readValue(AttachCardsDetails::class.java.classLoader)
                }
                // The cast is not checked at runtime, so null keys or values read above stay in
                // the returned map.
                @Suppress("UNCHECKED_CAST")
                map as HashMap<String, Any>
            }
            val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val message = parcel.readString()
            return AttachCardsDetails(data, success, message)
        }

        override fun newArray(size: Int): Array<AttachCardsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
