/*
 * Carries two optional user-state flags that Gson maps to JSON keys and that pass between Android
 * components as a Parcelable. writeToParcel and CREATOR must stay in step: both handle the fields
 * in the same order, authenticated first.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ThemeUserSchema(
    @SerializedName("authenticated")
    public var authenticated: Boolean?      = null,
    @SerializedName("anonymous")
    public var anonymous: Boolean?          = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    // Each nullable Boolean is written as a presence flag followed by its value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(authenticated == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0.
            dest.writeInt(authenticated!!.compareTo(false))
        }
        if(anonymous == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(anonymous!!.compareTo(false))
        }

    }

    companion object CREATOR : Parcelable.Creator<ThemeUserSchema> {
        override fun createFromParcel(parcel: Parcel): ThemeUserSchema {
            // Each field reads its presence flag before its value. The two conditions are written
            // inversely but behave the same, with a flag of 0 giving null.
            return ThemeUserSchema(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<ThemeUserSchema?> {
            return arrayOfNulls(size)
        }
    }
}
