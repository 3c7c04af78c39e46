/*
 * Holds an analytics tag record whose six nullable fields are filled from JSON keys through Gson's
 * SerializedName, and gives it value equality, hashing and Android Parcel support. writeToParcel
 * and AnalyticsTagsCreator.createFromParcel must write and read the fields in exactly the same
 * order. The nullable Double and Boolean are each preceded by an int presence flag, 0 for null and
 * 1 for present, so null survives the round trip.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AnalyticsTagsSchema(@field:SerializedName("_id")
                          private var id: String? = null,
                          @field:SerializedName("__v")
                          private var v: Double? = null,
                          @field:SerializedName("body_code")
                          private var bodyCode: String? = null,
                          @field:SerializedName("enabled")
                          private var enabled: Boolean? = null,
                          @field:SerializedName("header_code")
                          private var headerCode: String? = null,
                          @field:SerializedName("name")
                          private var name: String? = null) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsTagsSchema) return false

        if (id != other.id) return false
        // Casting to Any? makes Kotlin use Double.equals instead of IEEE comparison, so NaN equals
        // NaN and -0.0 differs from 0.0, which matches how Double.hashCode treats those values.
        if ((v as Any?) != other.v) return false
        if (bodyCode != other.bodyCode) return false
        if (enabled != other.enabled) return false
        if (headerCode != other.headerCode) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Each field contributes 0 when null, and the running value is multiplied by 31 before adding
     * the next field, so objects that are equal under equals always hash the same.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (v?.hashCode() ?: 0)
        result = 31 * result + (bodyCode?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (headerCode?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "AnalyticsTagsSchema(id=$id, v=$v, bodyCode=$bodyCode, enabled=$enabled, headerCode=$headerCode, name=$name)"
    }


    /**
     * For id "a", v null, enabled true, the parcel holds "a", 0, bodyCode, 1, 1, headerCode, name,
     * in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        if (this.v == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(this.v!!)
        }
        dest.writeString(this.bodyCode)
        if (this.enabled == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // Boolean is stored as a second int after the presence flag, with 1 for true and 0 for
            // false.
            dest.writeInt(if (this.enabled!!) 1 else 0)
        }
        dest.writeString(this.headerCode)
        dest.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsTagsSchema> = AnalyticsTagsCreator()
    }

    class AnalyticsTagsCreator : Parcelable.Creator<AnalyticsTagsSchema> {
        override fun createFromParcel(parcel: Parcel): AnalyticsTagsSchema {
            val id = parcel.readString()
            val v: Double?
            val v1 = parcel.readInt()
            // A 0 flag means no double was written, so nothing more is read for v and the next
            // read is bodyCode.
            v = if (v1 == 0)
                null
            else
                parcel.readDouble()
            val bodyCode = parcel.readString()
            var enabled: Boolean? = null
            val enabledFlag = parcel.readInt()
            // With a 0 flag, enabled stays null; otherwise any non-zero following int becomes
            // true.
            if (enabledFlag != 0)
                enabled = parcel.readInt() != 0

            val headerCode = parcel.readString()
            val name = parcel.readString()
            return AnalyticsTagsSchema(id, v, bodyCode, enabled, headerCode, name)
        }

        override fun newArray(size: Int): Array<AnalyticsTagsSchema?> {
            return arrayOfNulls(size)
        }

    }
}
