/*
 * Describes one charge with a free-form meta map, a nested ChargesAmount, a refund flag and code
 * and type strings, and carries it through an Android Parcel. writeToParcel emits each nullable
 * field as a presence int followed by its data. Creator.createFromParcel must consume them in that
 * same order: meta, amount, name, allowRefund, code, type.
 */
package com.sdk.application.cart

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

import com.google.gson.annotations.SerializedName

data class Charges (

    @SerializedName("meta"         ) var meta        : HashMap<String, Any?>? = null,
    @SerializedName("amount"       ) var amount      : ChargesAmount?  = null,
    @SerializedName("name"         ) var name        : String?         = null,
    @SerializedName("allow_refund" ) var allowRefund : Boolean?        = null,
    @SerializedName("code"         ) var code        : String?         = null,
    @SerializedName("type"         ) var type        : String?         = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Charges> = Creator()
    }

    class Creator : Parcelable.Creator<Charges> {
        override fun createFromParcel(parcel: Parcel): Charges {
            val meta: HashMap<String, Any?>?
            if (parcel.readInt() == 0) {
                meta = null
            } else {
                // After its presence flag, meta is stored as an entry count followed by that many
                // key and value pairs, so an empty map writes 1, 0 and reads back as empty rather
                // than null.
                val size = parcel.readInt()
                val entries = HashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    // Values are read with this class's loader, so any Parcelable kept in meta
                    // must be loadable by it.
                    entries[parcel.readString()] = parcel.readValue(Charges::class.java.classLoader)
                }
                // keys are read as written; no null check is made on them
                @Suppress("UNCHECKED_CAST")
                meta = entries as HashMap<String, Any?>
            }
            // The nested amount is written inline by ChargesAmount.writeToParcel, so its own
            // fields sit between this flag and the name.
            val amount = if (parcel.readInt() == 0) null else ChargesAmount.CREATOR.createFromParcel(parcel)
            val name = parcel.readString()
            // The Boolean takes two ints: true is 1, 1, false is 1, 0, and null is a lone 0.
            val allowRefund = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val code = parcel.readString()
            val type = parcel.readString()
            return Charges(meta, amount, name, allowRefund, code, type)
        }

        override fun newArray(size: Int): Array<Charges?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (this.meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.meta?.size ?: 0)
            this.meta?.forEach {
                dest.writeString(it.key)
                dest.writeValue(it.value)
            }
        }

        if (this.amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.amount?.writeToParcel(dest, flags)
        }
        dest.writeString(this.name)

        if (this.allowRefund == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.allowRefund == true) 1 else 0)
        }
        dest.writeString(this.code)
        dest.writeString(this.type)
    }


}
