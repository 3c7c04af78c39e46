/*
 * Carries an aggregator name, an open-ended config map and a success flag, mapped from JSON by
 * Gson and sent between Android components as a Parcelable. The parcel holds the aggregator string
 * first. Next comes a presence flag, entry count and key/value pairs for the map, then a presence
 * flag and a 0/1 int for success. The private constructor reads in exactly that order.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionConfigDetails(
    @SerializedName("aggregator")
    var aggregator: String? = null,

    @SerializedName("config")
    var config: HashMap<String, Any?>? = null,

    @SerializedName("success")
    var success: Boolean? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else hashMapOf<String, Any?>().apply {
            // Example: a two-entry map was written as 1, 2, key, value, key, value, so this loop
            // runs twice once the flag and count are consumed.
            repeat(parcel.readInt()) {
                // Keys are stored exactly as read, a null key included
                @Suppress("UNCHECKED_CAST")
                (this as HashMap<String?, Any?>).put(parcel.readString(), parcel.readValue(SubscriptionConfigDetails::class.java.classLoader))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aggregator)
        if (config == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(config!!.size)
            config!!.forEach { (k, v) ->
                parcel.writeString(k)
                // writeValue tags each value with its type, so readValue can rebuild it with this
                // class's loader.
                parcel.writeValue(v)
            }
        }
        if (success == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(if (success!!) 1 else 0)}
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SubscriptionConfigDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriptionConfigDetails {
            return SubscriptionConfigDetails(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionConfigDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionConfigDetails> = Creator()
    }
}
