/*
 * Models a payment record that Gson fills from JSON using the snake_case names on each property,
 * and that Android can pass between components as a Parcelable. writeToParcel lays the properties
 * out in one fixed order, and Creator.createFromParcel reads them back in that same order straight
 * into the constructor, so the two sequences must change together. Nullable strings go through
 * writeString and readString, which carry null themselves. Nullable ints, the boolean and the
 * collections are preceded by an int flag, 0 for null and 1 for present. Map values travel through
 * writeValue and readValue.
 */
package com.sdk.platform.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so JSON missing any key still deserializes
 * and PaymentDetails() with no arguments is a valid instance.
 */
data class PaymentDetails(
    @SerializedName("payment_methods")
    var paymentMethods: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("gid")
    var gid: String? = null,
    @SerializedName("amount_refunded")
    var amountRefunded: Int? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("mode")
    var mode: String? = null,
    @SerializedName("merchant_locale")
    var merchantLocale: String? = null,
    @SerializedName("meta")
    var meta: HashMap<String, Any?>? = null,
    @SerializedName("kind")
    var kind: String? = null,
    @SerializedName("success_url")
    var successUrl: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("captured")
    var captured: Boolean? = null,
    @SerializedName("payment_id")
    var paymentId: String? = null,
    @SerializedName("g_user_id")
    var gUserId: String? = null,
    @SerializedName("locale")
    var locale: String? = null,
    @SerializedName("cancel_url")
    var cancelUrl: String? = null,
    @SerializedName("created")
    var created: String? = null,
    @SerializedName("amount_captured")
    var amountCaptured: Int? = null,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("aggregator_customer_id")
    var aggregatorCustomerId: String? = null,
    @SerializedName("aggregator_order_id")
    var aggregatorOrderId: String? = null
) : Parcelable {

    /**
     * Returns 0 because nothing written by writeToParcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // List layout is the presence flag, the list size, then for each map its entry count
        // followed by its key and value pairs. For example, one map {"type" to "card"} writes 1,
        // 1, 1, "type", then the value.
        if (paymentMethods == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val paymentMethodsSize = paymentMethods!!.size
            dest.writeInt(paymentMethodsSize)
            for (i in 0 until paymentMethodsSize) {
                val mapMember: HashMap<String, Any?> = paymentMethods!![i]
                dest.writeInt(mapMember.size)
                for ((k, v) in mapMember) {
                    dest.writeString(k)
                    // writeValue accepts only types Parcel knows how to write, such as strings,
                    // numbers, lists and maps; any other value makes it throw here.
                    dest.writeValue(v)
                }
            }
        }
        // Strings need no presence flag because writeString records null itself and readString
        // returns it as null.
        dest.writeString(gid)
        // An Int cannot be written as null, so this flag tells the reader whether a second int
        // follows.
        if (amountRefunded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amountRefunded!!)
        }
        dest.writeString(currency)
        dest.writeString(mode)
        dest.writeString(merchantLocale)
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(meta!!.size)
            for ((k, v) in meta!!) {
                dest.writeString(k)
                dest.writeValue(v)
            }
        }
        dest.writeString(kind)
        dest.writeString(successUrl)
        dest.writeString(status)
        if (captured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats
            // any nonzero value as true.
            dest.writeInt(if (captured!!) 1 else 0)
        }
        dest.writeString(paymentId)
        dest.writeString(gUserId)
        dest.writeString(locale)
        dest.writeString(cancelUrl)
        dest.writeString(created)
        if (amountCaptured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amountCaptured!!)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amount!!)
        }
        dest.writeString(aggregatorCustomerId)
        dest.writeString(aggregatorOrderId)
    }

    class Creator : Parcelable.Creator<PaymentDetails> {
        // Keys read from the parcel may be null, as HashMap allows; the maps are filled untyped and cast once.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            // Arguments are evaluated left to right, so each read below consumes the next value in
            // exactly the order writeToParcel wrote it. Swapping two arguments or constructor
            // parameters would misalign every read after them.
            return PaymentDetails(
                ((if (parcel.readInt() == 0) null else run {
                    val paymentMethodsSize = parcel.readInt()
                    // The list size read from the parcel serves as the initial capacity, and the
                    // loop then reads that many maps, each with its own entry count.
                    val paymentMethodsValue: ArrayList<HashMap<String, Any?>> = ArrayList(paymentMethodsSize)
                    for (i in 0 until paymentMethodsSize) {
                        val paymentMethodsValueSize = parcel.readInt()
                        val paymentMethodsValueMap: HashMap<String?, Any?> = HashMap(paymentMethodsValueSize)
                        for (i in 0 until paymentMethodsValueSize) {
                            val paymentMethodsValueKey = parcel.readString()
                            val paymentMethodsValueValue = parcel.readValue(PaymentDetails::class.java.classLoader) as Any?
                            paymentMethodsValueMap[paymentMethodsValueKey] = paymentMethodsValueValue
                        }
                        // The cast is unchecked and only changes the static type; any null key
                        // read earlier stays in the map.
                        paymentMethodsValue.add(paymentMethodsValueMap as HashMap<String, Any?>)
                    }
                    paymentMethodsValue
                })),
                parcel.readString(),
                ((if (parcel.readInt() == 0) null else parcel.readInt())),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ((if (parcel.readInt() == 0) null else run {
                    val metaSize = parcel.readInt()
                    val metaValue: HashMap<String?, Any?> = HashMap(metaSize)
                    for (i in 0 until metaSize) {
                        val metaKey = parcel.readString()
                        val metaValueValue = parcel.readValue(PaymentDetails::class.java.classLoader) as Any?
                        metaValue[metaKey] = metaValueValue
                    }
                    // Same unchecked cast as for the payment method maps; the entries themselves
                    // are not inspected.
                    metaValue as HashMap<String, Any?>
                })),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ((if (parcel.readInt() == 0) null else parcel.readInt() != 0)),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ((if (parcel.readInt() == 0) null else parcel.readInt())),
                ((if (parcel.readInt() == 0) null else parcel.readInt())),
                parcel.readString(),
                parcel.readString())
        }
        /**
         * Parcel uses this when reading arrays of this type, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on PaymentDetails, which is where Android
         * looks for the creator when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = Creator()
    }
}
