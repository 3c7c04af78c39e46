/*
 * Holds the fields sent to create or change a webhook subscriber, named for JSON through Gson, and
 * flattens them into an Android Parcel and back. writeToParcel writes the fields in declaration
 * order, and createFromParcel reads them in that same order, so adding or moving a field means
 * changing both together. Each nullable object, map and list is preceded by a 0/1 presence int,
 * while plain strings rely on Parcel's own null handling.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriberConfigPost(

    @SerializedName("name") var name: String? = null,

    @SerializedName("type") var type: String? = null,

    @SerializedName("webhook_url") var webhookUrl: String? = null,

    @SerializedName("association") var association: Association? = null,

    @SerializedName("custom_headers") var customHeaders: HashMap<String, Any?>? = null,

    @SerializedName("status") var status: SubscriberStatus? = null,

    @SerializedName("email_id") var emailId: String? = null,

    @SerializedName("auth_meta") var authMeta: AuthMeta? = null,

    @SerializedName("event_id") var eventId: ArrayList<Int>? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(webhookUrl)
        if (association == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            association!!.writeToParcel(parcel, flags)
        }
        // Header values go through writeValue, so each must be a type Parcel can write
        // generically, or the write throws at runtime. The map is laid out as a flag, then a
        // count, then key and value pairs.
        if (customHeaders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customHeaders!!.size)
            for ((key, value) in customHeaders!!) {
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum goes in by its constant name, which createFromParcel turns back into a
            // constant with valueOf.
            parcel.writeString(status?.name)
        }
        parcel.writeString(emailId)
        if (authMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authMeta!!.writeToParcel(parcel, flags)
        }
        // For example, event ids [3, 7] are written as the ints 1, 2, 3, 7.
        if (eventId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventId!!.size)
            for (i in eventId!!) {
                parcel.writeInt(i)
            }
        }


    }

    companion object CREATOR : Parcelable.Creator<SubscriberConfigPost> {
        override fun createFromParcel(parcel: Parcel): SubscriberConfigPost {
            val name = parcel.readString()
            val type = parcel.readString()
            val webhookUrl = parcel.readString()
            // Each nested object is read only when its flag is non-zero, which mirrors the
            // branches in writeToParcel.
            val association = if (parcel.readInt() == 0) null else Association.CREATOR.createFromParcel(parcel)
            val customHeaders = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                HashMap<String, Any?>(size).apply {
                    repeat(size) {
                        // Values are read back with this class's class loader, which readValue
                        // uses to find the class of any Parcelable or Serializable value.
                        put(parcel.readString()!!, parcel.readValue(SubscriberConfigPost::class.java.classLoader))
                    }
                }
            }
            // valueOf throws IllegalArgumentException when the stored name matches no
            // SubscriberStatus constant.
            val status = if (parcel.readInt() == 0) null else SubscriberStatus.valueOf(parcel.readString()!!)
            val emailId = parcel.readString()
            val authMeta = if (parcel.readInt() == 0) null else AuthMeta.CREATOR.createFromParcel(parcel)
            val eventId = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    repeat(size) {
                        add(parcel.readInt())
                    }
                }
            }
            return SubscriberConfigPost(
                name, type, webhookUrl, association, customHeaders, status, emailId, authMeta, eventId
            )
        }

        override fun newArray(size: Int): Array<SubscriberConfigPost?> {
            return arrayOfNulls(size)
        }
    }

}
