/*
 * Holds a section preset's optional list of Block values and parcels it as a presence flag, the
 * list size, and then each Block through Block's own writeToParcel. The constructor reads back the
 * same sequence and rebuilds each element with Block.CREATOR.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SectionPreset(
    @SerializedName("blocks")
    var blocks: ArrayList<Block>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else {
            val col1 = parcel.readInt()
            ArrayList<Block>(col1).apply {
                for (i in 0 until col1)
                    // Each Block consumes its own data from the shared parcel, so this loop count
                    // must equal the size written by writeToParcel.
                    this.add(Block.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.blocks == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(blocks!!.size)
            blocks!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionPreset> {
        override
        fun createFromParcel(parcel: Parcel): SectionPreset {
            return SectionPreset(parcel)
        }

        override
        fun newArray(size: Int): Array<SectionPreset?> {
            return arrayOfNulls(size)
        }
    }
}
