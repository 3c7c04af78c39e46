/*
 * Holds the result of a refund account check: a verified flag, a free-form data map, a success
 * flag and a message, mapped from JSON keys by Gson and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * (isVerifiedFlag, data, success, message), so a change on one side needs the same change on the
 * other.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundAccountDetails(

    @field:SerializedName("is_verified_flag")
    var isVerifiedFlag: Boolean? = null,

    @field:SerializedName("data")
    var `data`: HashMap<String, Any?>? = null,

    @field:SerializedName("success")
    var success: Boolean? = null,

    @field:SerializedName("message")
    var message: String? = null

) : Parcelable {

    override fun describeContents(): Int {
       return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a 0/1 presence flag
        if (isVerifiedFlag == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints, 1 for true and 0 for false, so isVerifiedFlag = false
            // writes 1 and then 0.
            dest.writeInt(if (isVerifiedFlag!!) 1 else 0)
        }
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(data!!.size)
            for ((key, value) in data!!) {
                dest.writeString(key)
                // writeValue tags each value with its type, so a map value of a type Parcel cannot
                // write throws at runtime.
                dest.writeValue(value)
            }
        }
        if (success == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (success!!) 1 else 0)
        }
        // message gets no presence flag because writeString already records null.
        dest.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<RefundAccountDetails> = object : Parcelable.Creator<RefundAccountDetails> {
            override fun createFromParcel(parcel: Parcel): RefundAccountDetails? {
                // The second int is read only when the flag is nonzero, which matches the one or
                // two ints that writeToParcel writes.
                val isVerifiedFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                var data: HashMap<String, Any?>? = null
                if (parcel.readInt() != 0) {
                    val sizedata = parcel.readInt()
                    data = HashMap(sizedata)
                    for (i in 0 until sizedata) {
                        val keyhashMap = parcel.readString()
                        // This class's class loader is passed so that Parcelable values in the map
                        // can be rebuilt.
                        val valuehashMap = parcel.readValue(RefundAccountDetails::class.java.classLoader) as? Any
                        data[keyhashMap!!] = valuehashMap
                    }
                }
                val success = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val message = parcel.readString()
                return RefundAccountDetails(isVerifiedFlag, data, success, message)
            }

            override fun newArray(size: Int): Array<RefundAccountDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
