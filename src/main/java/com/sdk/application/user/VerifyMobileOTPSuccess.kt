/*
 * Holds the result of a mobile OTP check: an optional user and an optional link flag. Gson fills
 * it from JSON, and as a Parcelable it can be passed between Android components. The parcel stores
 * no field names, only values in order, so writeToParcel and Creator.createFromParcel must read
 * and write the same fields in the same sequence.
 */
package com.sdk.application.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VerifyMobileOTPSuccess(

    @field:SerializedName("user") var user : UserSchema? = null,
    @field:SerializedName("verify_mobile_link") var verifyMobileLink : Boolean? = null

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is written as a presence int first: 0 for null, or 1 followed by the
        // value, so null survives the round trip.
        if (user == null) { dest.writeInt(0) } else {
            dest.writeInt(1); user?.writeToParcel(dest,flags)
        }
        if (verifyMobileLink == null) { dest.writeInt(0) } else {
            // The Boolean becomes an int after its presence flag: true writes 1,1, false writes
            // 1,0 and null writes a lone 0.
            dest.writeInt(1); dest.writeInt(if (verifyMobileLink!!) 1 else 0)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VerifyMobileOTPSuccess> {
        override fun createFromParcel(parcel: Parcel): VerifyMobileOTPSuccess {
            // UserSchema.CREATOR must consume exactly what UserSchema.writeToParcel wrote, or the
            // ints for verifyMobileLink are read from the wrong position.
            return VerifyMobileOTPSuccess(
                user = if(parcel.readInt() == 0) null else UserSchema.CREATOR.createFromParcel(parcel),
                verifyMobileLink = if(parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VerifyMobileOTPSuccess?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyMobileOTPSuccess> = Creator()
    }
}
