/*
 * Models a section item whose props and blocks are untyped lists, so each element goes through
 * Parcel.writeValue and readValue. These calls tag each value with its type so it can be rebuilt.
 * Fields are written as props, blocks, name, label, and the Parcel constructor must read them in
 * exactly that order.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionItem(
    @SerializedName("props") var props: ArrayList<Any?>? = null,
    @SerializedName("blocks") var blocks: ArrayList<Any?>? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("label") var label: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // The flag comes first, then the count; a zero flag leaves props null rather than empty.
        if (parcel.readInt() != 0) {
            val propsSize = parcel.readInt();
            props = ArrayList(propsSize);
            for (i in 0 until propsSize) {
                // The class loader lets readValue resolve Parcelable or other class-based values
                // stored in the list.
                val prop = parcel.readValue(SectionItem::class.java.classLoader)
                props!!.add(prop);
            }
        }
        if (parcel.readInt() != 0) {
            val blocksSize = parcel.readInt();
            blocks = ArrayList(blocksSize);
            for (i in 0 until blocksSize) {
                // blocks is read the same way as props, directly after it.
                val block = parcel.readValue(SectionItem::class.java.classLoader)
                blocks!!.add(block);
            }
        }
        name = parcel.readString();
        label = parcel.readString();
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: props = [1, "a"] writes 1, 2, then two type-tagged values. writeValue throws
        // for element types Parcel cannot marshal.
        if (props == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            val propsSize = props!!.size;
            dest.writeInt(propsSize);
            for (i in 0 until propsSize) {
                val prop = props!![i];
                dest.writeValue(prop);
            }
        }
        if (blocks == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            val blocksSize = blocks!!.size;
            dest.writeInt(blocksSize);
            for (i in 0 until blocksSize) {
                val block = blocks!![i];
                dest.writeValue(block);
            }
        }
        // writeString encodes null itself, so name and label need no presence flags.
        dest.writeString(name);
        dest.writeString(label);
    }

    companion object CREATOR : Parcelable.Creator<SectionItem> {
        override fun createFromParcel(parcel: Parcel): SectionItem {
            return SectionItem(parcel)
        }

        override fun newArray(size: Int): Array<SectionItem?> {
            return arrayOfNulls(size)
        }
    }

}
