package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The type Delete Cards Details.
 */
data class DeleteCardsDetails (

    /** Success or failure  */
    @SerializedName("success")
    var success : Boolean? = null,

    /** user friendly return message  */
    @SerializedName("message")
    var message : String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the value so that null survives the round trip
        val success = this.success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
        // message follows the one or two success ints, so it must stay last.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteCardsDetails> {
        override fun createFromParcel(parcel: Parcel): DeleteCardsDetails {
            // Mirrors writeToParcel: a flag of 0 gives null and the second int is never read;
            // otherwise the next int is the value, so ints 1,0 become false.
            return DeleteCardsDetails(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<DeleteCardsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
