/*
 * Holds one theme section, filled by Gson from the JSON keys in the SerializedName annotations and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order: blocks, predicate, name, props, preset. The Parcel constructor reads them back in that
 * same order, so the two methods must always change together. Each nullable nested object is
 * preceded by an int flag, where 0 means null and 1 means present.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Section(
    @SerializedName("blocks") var blocks: ArrayList<Block>? = null,
    @SerializedName("predicate") var predicate: Predicate? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("props") var props: SectionProps? = null,
    @SerializedName("preset") var preset: SectionPreset? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // A zero flag leaves blocks null, which is kept distinct from an empty list; an empty list
        // is written as flag 1 followed by size 0.
        if (parcel.readInt() != 0) {
            val blocksSize = parcel.readInt();
            blocks = ArrayList(blocksSize);
            for (i in 0 until blocksSize) {
                // Blocks carry no per-element flag, and each one reads its own payload straight
                // from the parcel, so the count and order must match what writeToParcel emitted.
                val block = Block.CREATOR.createFromParcel(parcel);
                blocks!!.add(block);
            }
        }
        predicate = if (parcel.readInt() == 0) null else Predicate.CREATOR.createFromParcel(parcel);
        // readString restores null without a separate flag, matching the writeString call in
        // writeToParcel.
        name = parcel.readString();
        props = if (parcel.readInt() == 0) null else SectionProps.CREATOR.createFromParcel(parcel);
        preset = if (parcel.readInt() == 0) null else SectionPreset.CREATOR.createFromParcel(parcel);
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two blocks are written as 1, then 2, then both Block payloads in list order.
        if (blocks == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            val blocksSize = blocks!!.size;
            dest.writeInt(blocksSize);
            for (i in 0 until blocksSize) {
                val block = blocks!![i];
                block.writeToParcel(dest, flags)
            }
        }
        if (predicate == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            predicate!!.writeToParcel(dest, flags);
        }
        dest.writeString(name);
        if (props == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            props!!.writeToParcel(dest, flags);
        }
        if (preset == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            preset!!.writeToParcel(dest, flags);
        }
    }

    /**
     * Naming the companion CREATOR exposes the static Section.CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            return Section(parcel)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
