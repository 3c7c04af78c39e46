/*
 * Carries a theme section's name, label and two optional lists of loosely typed maps, bound to
 * JSON keys through Gson annotations and passed between Android components as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them: props,
 * blocks, name, label. Each list is preceded by a presence flag, so a null list and an empty list
 * stay distinct after a round trip.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionItem(
    @SerializedName("props")
    var props: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("blocks")
    var blocks: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("label")
    var label: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        kotlin.run {
            // A 0 flag means writeToParcel saw a null list. A 1 is followed by the list size, then
            // each map as its entry count and key/value pairs. For example, [{"a": 1}] arrives as
            // 1, 1, 1, "a", 1.
            if (parcel.readInt() == 0)
                null
            else {
                val col1 = parcel.readInt()
                ArrayList<HashMap<String, Any?>>(col1).apply {
                    for (i in 0 until col1) {
                        val mapSize = parcel.readInt()
                        this.add(HashMap<String, Any?>(mapSize).apply {
                            for (j in 0 until mapSize)
                                // Values are read back with this class's class loader, which
                                // readValue uses to resolve Parcelable or Serializable value
                                // types.
                                this.put(parcel.readString()!!, parcel.readValue(SectionItem::class.java.classLoader))
                        })
                    }
                }
            }
        },
        kotlin.run {
            // Same layout as props, read second because blocks is written second.
            if (parcel.readInt() == 0)
                null
            else {
                val col1 = parcel.readInt()
                ArrayList<HashMap<String, Any?>>(col1).apply {
                    for (i in 0 until col1) {
                        val mapSize = parcel.readInt()
                        this.add(HashMap<String, Any?>(mapSize).apply {
                            for (j in 0 until mapSize)
                                this.put(parcel.readString()!!, parcel.readValue(SectionItem::class.java.classLoader))
                        })
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * A change to this write sequence needs the same change in the parcel constructor, or every
     * later read is shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.props == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(props!!.size)
            props!!.forEach {
                dest.writeInt(it.size)
                it.entries.forEach {
                    dest.writeString(it.key)
                    // writeValue accepts only the value types Parcel supports and throws on any
                    // other type, so map values are limited to those types.
                    dest.writeValue(it.value)
                }
            }
        }
        if (this.blocks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blocks!!.size)
            blocks!!.forEach {
                dest.writeInt(it.size)
                it.entries.forEach {
                    dest.writeString(it.key)
                    dest.writeValue(it.value)
                }
            }
        }
        // Null strings are written so that readString returns them as null.
        dest.writeString(name)
        dest.writeString(label)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionItem> {
        override
        fun createFromParcel(parcel: Parcel): SectionItem {
            return SectionItem(parcel)
        }

        override
        fun newArray(size: Int): Array<SectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
