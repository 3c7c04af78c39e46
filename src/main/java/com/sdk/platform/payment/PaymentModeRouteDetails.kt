/*
 * Carries payment options, a success flag, a free-form breakup map and a list of advance payment
 * entries, all optional and filled from JSON by Gson. writeToParcel puts each field behind an int
 * flag of 1 or 0. The CREATOR reads those flags in the same order to rebuild it, and nested
 * objects use their own matching write and read methods.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

data class PaymentModeRouteDetails(
    @SerializedName("payment_options")
    var paymentOptions: PaymentOptionAndFlow? = null,

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("payment_breakup")
    var paymentBreakup: HashMap<String, Any?>? = null,

    @SerializedName("advance_payment")
    var advancePayment: ArrayList<AdvancePaymentObject>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        paymentOptions?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // The Boolean takes two ints, the presence flag and then its value, so true writes 1,1,
        // false writes 1,0 and null writes a single 0.
        success?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        paymentBreakup?.let { map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            for ((key, value) in map) {
                dest.writeString(key)
                // writeValue tags each value with its type so readValue can restore it, and it
                // throws on values of a type Parcel cannot write.
                dest.writeValue(value)
            }
        } ?: dest.writeInt(0)

        advancePayment?.let {
            dest.writeInt(1)
            // The count goes before the entries so the reader knows how many times to loop, since
            // entries carry no flag of their own.
            dest.writeInt(it.size)
            it.forEach { child -> child.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentModeRouteDetails> {
            // Keys read from the parcel may be null, so the map is filled untyped and cast back.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = PaymentModeRouteDetails(
                when (parcel.readInt()) {
                    0 -> null
                    else -> PaymentOptionAndFlow.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val childSize = parcel.readInt()
                        val map = HashMap<String?, Any?>(childSize)
                        for (x in 0 until childSize) {
                            // For a size of 2 the loop reads key, value, key, value, matching the
                            // writer's order, and uses this class's class loader for the values.
                            map[parcel.readString()] =
                                parcel.readValue(PaymentModeRouteDetails::class.java.classLoader)
                        }
                        map as HashMap<String, Any?>
                    }
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val childSize = parcel.readInt()
                        val list = ArrayList<AdvancePaymentObject>(childSize)
                        for (x in 0 until childSize) {
                            list.add(AdvancePaymentObject.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentModeRouteDetails>(size)
        }
    }
}
