/*
 * Carries one store's catalog details between Gson JSON and Android Parcels, with each field's
 * JSON key set by its annotation. writeToParcel flattens the fields into a fixed sequence, and
 * Creator.createFromParcel reads them back in exactly that order. Nullable ints and collections
 * are each preceded by a 0/1 presence flag, while strings are written directly. Maps are written
 * as an entry count followed by key/value pairs, and lists of maps as a list count followed by one
 * such map per element. Adding, removing or reordering a field means changing both methods in
 * step.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a JSON key that is missing leaves its field
 * null. The map-valued fields hold untyped values, so the same values must also survive
 * Parcel.writeValue and readValue.
 */
data class StoreDetail(
    @SerializedName("additional_contacts") var additionalContacts: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("address") var address: HashMap<String, Any?>? = null,
    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("created_on") var createdOn: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("documents") var documents: ArrayList<HashMap<String, Any?>>? = null,
    @SerializedName("manager") var manager: HashMap<String, Any?>? = null,
    @SerializedName("modified_on") var modifiedOn: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("store_code") var storeCode: String? = null,
    @SerializedName("store_type") var storeType: String? = null,
    @SerializedName("timing") var timing: HashMap<String, Any?>? = null,
    @SerializedName("uid") var uid: Int? = null
) : Parcelable {
    /**
     * Decodes the sequence written by writeToParcel, and each named argument consumes its bytes in
     * the same order as the writer.
     */
    class Creator : Parcelable.Creator<StoreDetail> {
        override fun createFromParcel(parcel: Parcel): StoreDetail {
            return StoreDetail(
                additionalContacts = parcel.run {
                    // The presence flag is 0 for null. Any other value means a count and its
                    // entries follow.
                    if (readInt() == 0) {
                        null
                    } else {
                        val result = arrayListOf<HashMap<String, Any?>>()
                        // The range bound is evaluated once, so readInt here consumes only the
                        // list size. Each inner map then reads its own entry count.
                        for (i in 0 until readInt()) {
                            val result2 = hashMapOf<String, Any?>()
                            for (j in 0 until readInt()) {
                                // The !! relies on the writer, which always writes non-null String
                                // keys. The class loader lets readValue rebuild value types that
                                // need it.
                                result2[readString()!!] = readValue(StoreDetail::class.java.classLoader)
                            }
                            result += result2
                        }
                        result
                    }
                },
                address = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val result = hashMapOf<String, Any?>()
                        for (i in 0 until readInt()) {
                            result[readString()!!] = readValue(StoreDetail::class.java.classLoader)
                        }
                        result
                    }
                },
                companyId = parcel.run { if (readInt() == 0) null else readInt() },
                createdOn = parcel.readString(),
                displayName = parcel.readString(),
                documents = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val result = arrayListOf<HashMap<String, Any?>>()
                        for (i in 0 until readInt()) {
                            val result2 = hashMapOf<String, Any?>()
                            for (j in 0 until readInt()) {
                                result2[readString()!!] = readValue(StoreDetail::class.java.classLoader)
                            }
                            result += result2
                        }
                        result
                    }
                },
                manager = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val result = hashMapOf<String, Any?>()
                        for (i in 0 until readInt()) {
                            result[readString()!!] = readValue(StoreDetail::class.java.classLoader)
                        }
                        result
                    }
                },
                modifiedOn = parcel.readString(),
                name = parcel.readString(),
                storeCode = parcel.readString(),
                storeType = parcel.readString(),
                timing = parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val result = hashMapOf<String, Any?>()
                        for (i in 0 until readInt()) {
                            result[readString()!!] = readValue(StoreDetail::class.java.classLoader)
                        }
                        result
                    }
                },
                uid = parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        /**
         * Used by the platform to allocate typed arrays when it unparcels arrays of this class.
         */
        override fun newArray(size: Int): Array<StoreDetail?> = kotlin.arrayOfNulls((size))
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0
    /**
     * Writes in the order additionalContacts, address, companyId, createdOn, displayName,
     * documents, manager, modifiedOn, name, storeCode, storeType, timing, uid, which
     * createFromParcel must mirror.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            run {
                additionalContacts.let { result1 ->
                    if (result1 == null) writeInt(0) else {
                        // A list such as [{"k": 5}] writes 1, 1, 1, "k", 5. An empty list writes
                        // 1, 0, and null writes 0, so empty and null remain distinct after a round
                        // trip.
                        writeInt(1)
                        writeInt(result1.size)
                        for (it in result1) {
                            val result2 = it
                            writeInt(result2.size)
                            for (it in result2) {
                                writeString(it.key)
                                // writeValue records a type tag before the value so that readValue
                                // can restore it. It throws for a value type it cannot write, so
                                // every map value must be parcel-writable.
                                writeValue(it.value)
                            }
                        }
                    }
                }
            }
            run {
                address.let { result1 ->
                    if (result1 == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(result1.size)
                        for (it in result1) {
                            writeString(it.key)
                            writeValue(it.value)
                        }
                    }
                }
            }
            // A companyId of 0 writes 1, 0, so zero is kept apart from null, which writes only 0.
            run { companyId.let { result -> if (result == null) writeInt(0) else {writeInt(1); writeInt(result) } } }
            // writeString accepts null and readString returns it, so strings need no separate
            // presence flag.
            run { writeString(createdOn) }
            run { writeString(displayName) }
            run {
                documents.let { result1 ->
                    if (result1 == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(result1.size)
                        for (it in result1) {
                            val result2 = it
                            writeInt(result2.size)
                            for (it in result2) {
                                writeString(it.key)
                                writeValue(it.value)
                            }
                        }
                    }
                }
            }
            run {
                manager.let { result1 ->
                    if (result1 == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(result1.size)
                        for (it in result1) {
                            writeString(it.key)
                            writeValue(it.value)
                        }
                    }
                }
            }
            run { writeString(modifiedOn) }
            run { writeString(name) }
            run { writeString(storeCode) }
            run { writeString(storeType) }
            run {
                timing.let { result1 ->
                    if (result1 == null) writeInt(0) else {
                        writeInt(1)
                        writeInt(result1.size)
                        for (it in result1) {
                            writeString(it.key)
                            writeValue(it.value)
                        }
                    }
                }
            }
            // uid is written last and must also be read last.
            run { uid.let { result -> if (result == null) writeInt(0) else {writeInt(1); writeInt(result) } } }

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetail> = StoreDetail.Creator()
    }
}
