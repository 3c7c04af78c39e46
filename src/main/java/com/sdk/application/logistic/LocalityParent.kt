/*
 * Holds one locality record whose properties Gson fills from the JSON keys in the annotations, and
 * lets it travel between Android components as a Parcelable. writeToParcel writes all sixteen
 * properties in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, passing them to the constructor by position, so any added, removed or reordered property
 * must change both methods together. Each of the four map properties is framed as a presence flag,
 * then a count, then its key and value pairs.
 */
package com.sdk.application.logistic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 */
data class LocalityParent(

        @field:SerializedName("id")
        var id: String? = null,

        @field:SerializedName("name")
        var name: String? = null,

        @field:SerializedName("display_name")
        var displayName: String? = null,

        @field:SerializedName("meta")
        var meta: HashMap<String, Any?>? = null,

        @field:SerializedName("parent_ids")
        var parentIds: ArrayList<String>? = null,

        @field:SerializedName("type")
        var type: String? = null,

        @field:SerializedName("serviceability")
        var serviceability: HashMap<String, Any?>? = null,

        @field:SerializedName("parent_uid")
        var parentUid: String? = null,

        @field:SerializedName("code")
        var code: String? = null,

        @field:SerializedName("iso2")
        var iso2: String? = null,

        @field:SerializedName("iso3")
        var iso3: String? = null,

        @field:SerializedName("currency")
        var currency: HashMap<String, Any?>? = null,

        @field:SerializedName("phone_code")
        var phoneCode: String? = null,

        @field:SerializedName("hierarchy")
        var hierarchy: HashMap<String, Any?>? = null,

        @field:SerializedName("latitude")
        var latitude: String? = null,

        @field:SerializedName("longitude")
        var longitude: String? = null
) : Parcelable {
    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(displayName)
        // A null map writes only the flag 0. A non-null map writes 1, its size, then each pair;
        // for example, meta of {"a": 1} writes 1, 1, "a", 1, while an empty map writes 1, 0.
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(meta!!.size)
            for ((key,value) in meta!!) {
                dest.writeString(key)
                // writeValue accepts only the value types Parcel supports and throws on any other
                // type, so Gson-decoded values such as strings, numbers, lists and nested maps
                // pass.
                dest.writeValue(value)
            }
        }
        // A null list is written as length -1, which createStringArrayList reads back as null.
        dest.writeStringList(parentIds)
        dest.writeString(type)
        if (serviceability == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(serviceability!!.size)
            for ((key,value) in serviceability!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
        dest.writeString(parentUid)
        dest.writeString(code)
        dest.writeString(iso2)
        dest.writeString(iso3)
        if (currency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currency!!.size)
            for ((key,value) in currency!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
        dest.writeString(phoneCode)
        if (hierarchy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hierarchy!!.size)
            for ((key,value) in hierarchy!!) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
        dest.writeString(latitude)
        dest.writeString(longitude)
    }

    companion object CREATOR : Parcelable.Creator<LocalityParent> {
        override fun createFromParcel(parcel: Parcel): LocalityParent {
            // Arguments are evaluated left to right, so each map expression reads its flag before
            // its count, matching the writer. toMutableMap yields a LinkedHashMap, which is a
            // HashMap, so the cast holds. readValue uses this class's class loader to rebuild
            // nested Parcelable values.
            return LocalityParent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate { parcel.readString() to (parcel.readValue(LocalityParent::class.java.classLoader) as Any?) }.toMutableMap() as HashMap<String, Any?>?,
                    parcel.createStringArrayList() as ArrayList<String>?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate { parcel.readString() to (parcel.readValue(LocalityParent::class.java.classLoader) as Any?) }.toMutableMap() as HashMap<String, Any?>?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate { parcel.readString() to (parcel.readValue(LocalityParent::class.java.classLoader) as Any?) }.toMutableMap() as HashMap<String, Any?>?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else (0 until parcel.readInt()).associate { parcel.readString() to (parcel.readValue(LocalityParent::class.java.classLoader) as Any?) }.toMutableMap() as HashMap<String, Any?>?,
                    parcel.readString(),
                    parcel.readString())
        }

        /**
         * Gives the framework an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LocalityParent?> {
            return arrayOfNulls(size);
        }
    }

}
