/*
 * Carries a nullable success flag, read by Gson from the "success" key, and moves it between
 * Android components through a Parcel. The two-int encoding is written by hand here and reversed
 * by the nested Creator.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeleteUserSuccess(

    @SerializedName("success")

    var success: Boolean? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match createFromParcel: a presence int first, then the value as 1
        // or 0. True writes 1,1, false writes 1,0 and null writes only 0.
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeleteUserSuccess> {
        override fun createFromParcel(parcel: Parcel): DeleteUserSuccess {
            // A leading 0 marks a null value; otherwise the next int holds the boolean
            return DeleteUserSuccess(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                })
        }

        override fun newArray(size: Int): Array<DeleteUserSuccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * This exposes CREATOR as a static field, which Android looks up by name when unparceling.
         */
        @JvmField

        val CREATOR: Parcelable.Creator<DeleteUserSuccess> = Creator()
    }
}
