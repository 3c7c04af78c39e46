/*
 * Wraps an optional StaticProps and parcels it as a presence flag followed, when present, by the
 * StaticProps data.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StaticConfig(
    @SerializedName("props")
    var props: StaticProps? = null
) : Parcelable {
    /**
     * A 0 flag means props was null and nothing else was written for it. Otherwise
     * StaticProps.CREATOR reads the nested data that follows the flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0)
            null
        else
            StaticProps.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.props == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            props!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StaticConfig> {
        override
        fun createFromParcel(parcel: Parcel): StaticConfig {
            return StaticConfig(parcel)
        }

        override
        fun newArray(size: Int): Array<StaticConfig?> {
            return arrayOfNulls(size)
        }
    }
}
