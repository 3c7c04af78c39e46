/*
 * Holds a webhook subscriber record that Gson fills from JSON keys and that Android can pass
 * between components as a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any added, removed or reordered field must change in both places.
 * The nullable Int, the nested objects, the header map, the status and the event config list each
 * start with an int flag, 0 for null and 1 for present, while plain strings rely on Parcel's own
 * null handling for strings. Android rebuilds instances through CREATOR.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.universal.webhook.EventConfig

data class SubscriberDetails(

    @field:SerializedName("id") var id: Int? = null,
    @field:SerializedName("modified_by") var modifiedBy: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("provider") var provider: String? = null,
    @field:SerializedName("webhook_url") var webhookUrl: String? = null,
    @field:SerializedName("source") var source: String? = null,
    @field:SerializedName("association") var association: AssociationResp? = null,
    @field:SerializedName("custom_headers") var customHeaders: HashMap<String, Any?>? = null,
    @field:SerializedName("status") var status: SubscriberStatus? = null,
    @field:SerializedName("email_id") var emailId: String? = null,
    @field:SerializedName("updated_on") var updatedOn: String? = null,
    @field:SerializedName("created_on") var createdOn: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("auth_meta") var authMeta: AuthMeta? = null,
    @field:SerializedName("event_configs") var eventConfigs: ArrayList<EventConfig>? = null


    ) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AssociationResp.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The header map is encoded as its size followed by key and value pairs. For example,
            // {"X-A": "1"} is written as flag 1, size 1, "X-A", "1".
            val size = parcel.readInt()
            val map = HashMap<String?, Any?>(size)
            for (i in 0 until size) {
                // Values go through readValue and writeValue, so each header value must be a type
                // that Parcel.writeValue accepts.
                map.put(parcel.readString(), parcel.readValue(SubscriberDetails::class.java.classLoader))
            }
            // Keys are read as nullable strings and this cast is unchecked, so a null key is not
            // rejected at this point.
            map as HashMap<String, Any?>
        },
        if (parcel.readInt() == 0) null else SubscriberStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AuthMeta.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // The event list is encoded as a count, then each EventConfig in its own parcel
            // layout, read back in order through its CREATOR.
            val size = parcel.readInt()
            val list = ArrayList<EventConfig>(size)
            for (i in 0 until size) {
                list.add(EventConfig.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * Returning 0 means this parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable var is copied into a local first so that Kotlin can smart-cast it to
        // non-null inside the else branch.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(modifiedBy)
        parcel.writeString(name)
        parcel.writeString(provider)
        parcel.writeString(webhookUrl)
        parcel.writeString(source)
        val association = this.association
        if (association == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            association.writeToParcel(parcel, flags)
        }
        val customHeaders = this.customHeaders
        if (customHeaders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customHeaders.size)
            for ((key, value) in customHeaders) {
                parcel.writeString(key)
                parcel.writeValue(value)
            }
        }
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The status is stored by its enum name and rebuilt with valueOf, which throws
            // IllegalArgumentException if no constant has that name.
            parcel.writeString(status.name)
        }
        parcel.writeString(emailId)
        parcel.writeString(updatedOn)
        parcel.writeString(createdOn)
        parcel.writeString(type)
        val authMeta = this.authMeta
        if (authMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            authMeta.writeToParcel(parcel, flags)
        }
        val eventConfigs = this.eventConfigs
        if (eventConfigs == null) {
            parcel.writeInt(0)
            // This return is only safe because eventConfigs is the last field written, so a field
            // added after it would never be written when the list is null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(eventConfigs.size)
        for (eventConfig in eventConfigs) {
            eventConfig.writeToParcel(parcel, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<SubscriberDetails> {
        override fun createFromParcel(parcel: Parcel): SubscriberDetails {
            return SubscriberDetails(parcel)
        }

        /**
         * Android uses this to allocate typed arrays of null slots when it reads an array of these
         * objects.
         */
        override fun newArray(size: Int): Array<SubscriberDetails?> {
            return arrayOfNulls(size)
        }
    }

}
