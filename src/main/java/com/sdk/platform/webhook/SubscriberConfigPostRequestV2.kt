/*
 * Holds a webhook subscriber configuration whose fields Gson maps to and from JSON keys by their
 * serialized names, and that can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel writes the fields in a fixed order and createFromParcel reads them back in that
 * same order, so adding, removing or reordering a field means changing both methods together.
 * Nested Association, AuthMeta and Events values are written and read by their own writeToParcel
 * and CREATOR, which must each read exactly what they wrote.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is mutable and defaults to null, so an instance can be created empty and filled in
 * before it is serialized.
 */
data class SubscriberConfigPostRequestV2(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("webhook_url")
    var webhookUrl: String? = null,
    @SerializedName("provider")
    var provider: String? = null,
    @SerializedName("association")
    var association: Association? = null,
    @SerializedName("custom_headers")
    var customHeaders: HashMap<String, Any?>? = null,
    @SerializedName("status")
    var status: SubscriberStatus? = null,
    @SerializedName("email_id")
    var emailId: String? = null,
    @SerializedName("auth_meta")
    var authMeta: AuthMeta? = null,
    @SerializedName("events")
    var events: ArrayList<Events>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable members are preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Plain strings take no presence flag because writeString records a null itself.
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(webhookUrl)
        dest.writeString(provider)
        val association = this.association
        if (association == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            association.writeToParcel(dest, flags)
        }
        val customHeaders = this.customHeaders
        if (customHeaders == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count comes before the pairs so the reader can size the map and knows how
            // many pairs to read. For example, headers {"X-A": "1"} are written as 1, 1, "X-A",
            // then the tagged value. Each value must be a type Parcel.writeValue can handle.
            dest.writeInt(customHeaders.size)
            for ((key, value) in customHeaders) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The status is stored as its constant name, which the reader turns back into the enum
            // with valueOf.
            dest.writeString(status.name)
        }
        dest.writeString(emailId)
        val authMeta = this.authMeta
        if (authMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authMeta.writeToParcel(dest, flags)
        }
        val events = this.events
        if (events == null) {
            dest.writeInt(0)
            // Returning here leaves the null flag as the last entry in the parcel, because events
            // is the final field written.
            return
        }
        dest.writeInt(1)
        dest.writeInt(events.size)
        for (event in events) {
            event.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscriberConfigPostRequestV2> {
        override fun createFromParcel(parcel: Parcel): SubscriberConfigPostRequestV2 {
            val name = parcel.readString()
            val type = parcel.readString()
            val webhookUrl = parcel.readString()
            val provider = parcel.readString()
            val association = if (parcel.readInt() == 0) null else Association.CREATOR.createFromParcel(parcel)
            val customHeaders: HashMap<String, Any?>?
            if (parcel.readInt() == 0) {
                customHeaders = null
            } else {
                val size = parcel.readInt()
                // readString returns a nullable String, so the map is built with nullable keys and
                // then cast unchecked to the declared non-null key type.
                val headers = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    headers[parcel.readString()] =
                        parcel.readValue(SubscriberConfigPostRequestV2::class.java.classLoader)
                }
                @Suppress("UNCHECKED_CAST")
                customHeaders = headers as HashMap<String, Any?>
            }
            // valueOf throws if the stored name matches no SubscriberStatus constant.
            val status = if (parcel.readInt() == 0) null else SubscriberStatus.valueOf(parcel.readString()!!)
            val emailId = parcel.readString()
            val authMeta = if (parcel.readInt() == 0) null else AuthMeta.CREATOR.createFromParcel(parcel)
            val events: ArrayList<Events>?
            if (parcel.readInt() == 0) {
                events = null
            } else {
                // This count mirrors the size written before the events, and it decides how many
                // Events entries the loop reads.
                val size = parcel.readInt()
                events = ArrayList(size)
                for (i in 0 until size) {
                    events.add(Events.CREATOR.createFromParcel(parcel))
                }
            }
            return SubscriberConfigPostRequestV2(
                name,
                type,
                webhookUrl,
                provider,
                association,
                customHeaders,
                status,
                emailId,
                authMeta,
                events
            )
        }

        /**
         * Follows the Creator contract by returning an array of the requested length with every
         * slot null.
         */
        override fun newArray(size: Int): Array<SubscriberConfigPostRequestV2?> {
            return arrayOfNulls(size)
        }
    }
}
