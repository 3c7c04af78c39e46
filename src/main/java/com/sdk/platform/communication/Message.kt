/*
 * Holds a status reply with a message text, a nullable success flag, info and operation. Gson maps
 * it from JSON by the annotated names, and it can be sent through a Parcel. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them: message, success, info, operation.
 */
package com.sdk.platform.communication

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("info")
    var info: String? = null,

    @SerializedName("operation")
    var operation: String? = null

): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // The nullable Boolean takes a presence int and then a value int. Null writes a single 0,
        // true writes 1,1 and false writes 1,0. On reading, 1,0 gives false and a lone 0 gives
        // null.
        success.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeString(info)
        dest.writeString(operation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            return Message(parcel)
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
