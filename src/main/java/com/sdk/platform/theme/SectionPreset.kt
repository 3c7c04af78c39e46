/*
 * Holds an optional list of Blocks. It is parcelled as a presence flag, a count, and then each
 * Block's own payload in order, and the Parcel constructor reads that same sequence back.
 */
package com.sdk.platform.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionPreset(
    @SerializedName("blocks") var blocks: ArrayList<Block>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this() {
        // Flag 0 leaves blocks null; flag 1 with count 0 yields an empty list.
        if (parcel.readInt() != 0) {
            val blocksSize = parcel.readInt();
            blocks = ArrayList(blocksSize);
            for (i in 0 until blocksSize) {
                val block = Block.CREATOR.createFromParcel(parcel);
                blocks!!.add(block);
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: three blocks write 1, 3, then three Block payloads with no per-element flag, so
        // Block's writer and reader must stay in step.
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
    }

    companion object CREATOR : Parcelable.Creator<SectionPreset> {
        override fun createFromParcel(parcel: Parcel): SectionPreset {
            return SectionPreset(parcel)
        }

        override fun newArray(size: Int): Array<SectionPreset?> {
            return arrayOfNulls(size)
        }
    }
}
