/*
 * Holds a nullable status flag, a list of user ids and a reason, mapped by Gson to the JSON keys
 * "status", "user_id" and "reason", and passes them through Android Parcels. The Parcel layout is
 * the status marker and its value, then the string list, then the reason. createFromParcel reads
 * them back in exactly that order.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Suppress("unused")
data class BlockUserRequestSchema(
    @field:SerializedName("status") var status: Boolean? = null,
    @field:SerializedName("user_id") var userId: ArrayList<String>? = null,
    @field:SerializedName("reason") var reason: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This uses the same null-marker scheme as the other flags: a 0 alone for null, or a 1
        // followed by the flag as 1 or 0.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (status!!) 1 else 0)
        }
        // writeStringList accepts a null list, and createStringArrayList returns null for it on
        // the read side, so this field needs no marker of its own.
        dest.writeStringList(userId)
        dest.writeString(reason)
    }

    companion object CREATOR : Parcelable.Creator<BlockUserRequestSchema> {
        override fun createFromParcel(parcel: Parcel): BlockUserRequestSchema {
            return BlockUserRequestSchema(
                parcel.readInt().let { result ->
                    when (result) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    }
                },
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BlockUserRequestSchema?> {
            return arrayOfNulls(size)
        }
    }
}
