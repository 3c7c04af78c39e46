/*
 * Holds a locality record that Gson fills from the JSON keys given by @SerializedName, and that
 * Android can pass between components as a Parcelable. writeToParcel emits the fields in
 * declaration order, and the private parcel constructor reads them back in that same order, so the
 * two must always be changed together. Nullable maps, lists and nested objects are preceded by a
 * 1/0 presence int, while plain strings rely on Parcel's own null handling. Each LocalityParent
 * and LocalityParents value is written and read by its own writeToParcel and CREATOR.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sdk.application.logistic.LocalityParent

data class GetLocality(

    @SerializedName("meta")
    var meta: HashMap<String, Any?>? = null,

    @SerializedName("parent_uid")
    var parentUid: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("display_name")
    var displayName: String? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("custom_meta")
    var customMeta: HashMap<String, Any?>? = null,

    @SerializedName("parent_ids")
    var parentIds: ArrayList<String>? = null,

    @SerializedName("localities")
    var localities: ArrayList<LocalityParent>? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("parents")
    var parents: LocalityParents? = null

):Parcelable {
    // Collections are written as a presence flag, then their size and entries
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A zero flag means the map was null when written, and no size follows, so the next
            // value read is parentUid.
            if (it==0) null else
                parcel.readInt().let { size ->
                    HashMap<String, Any?>(size).apply {
                        // keys are stored as read, a null key included
                        @Suppress("UNCHECKED_CAST")
                        val entries = this as HashMap<String?, Any?>
                        // Reads exactly size key/value pairs, so a map of 2 entries is stored as
                        // 1, 2, key, value, key, value; readValue gets the class loader to rebuild
                        // Parcelable or Serializable values.
                        for (i in 0 until size) {
                            entries[parcel.readString()] = parcel.readValue(GetLocality::class.java.classLoader)
                        }
                    } } },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // customMeta uses the same layout as meta, and it sits after code because the writer
            // puts it there.
            if (it==0) null else
                parcel.readInt().let { size ->
                    HashMap<String, Any?>(size).apply {
                        // keys are stored as read, a null key included
                        @Suppress("UNCHECKED_CAST")
                        val entries = this as HashMap<String?, Any?>
                        for (i in 0 until size) {
                            entries[parcel.readString()] = parcel.readValue(GetLocality::class.java.classLoader)
                        }
                    } } },
        parcel.createStringArrayList(),
        parcel.readInt().let {
            if (it==0) null else
                parcel.readInt().let { size ->
                    ArrayList<LocalityParent>(size).apply {
                        for (i in 0 until size) {
                            // Each CREATOR must consume exactly the bytes its writeToParcel wrote,
                            // or every later field is read from the wrong position.
                            this.add(LocalityParent.CREATOR.createFromParcel(parcel))
                        }
                    } } },
        parcel.readString(),
        parcel.readInt().let {
            // parents is read last, and a 1 flag hands the rest of the stream to
            // LocalityParents.CREATOR.
            if (it==0) null else LocalityParents.CREATOR.createFromParcel(parcel) })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag lets the reader tell a null map from an empty one: null writes only 0, while
        // empty writes 1 and then a size of 0.
        dest.writeInt(if (meta!=null)1 else 0)
        meta?.apply {
            dest.writeInt(size)
            for (entry in this){
                dest.writeString(entry.key)
                // writeValue tags each value with its type so readValue can rebuild it, and a type
                // that Parcel cannot write throws at runtime.
                dest.writeValue(entry.value)
            }
        }
        dest.writeString(parentUid)
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(displayName)
        dest.writeString(code)
        dest.writeInt(if (customMeta!=null)1 else 0)
        customMeta?.apply {
            dest.writeInt(size)
            for (entry in this){
                dest.writeString(entry.key)
                dest.writeValue(entry.value)
            }
        }
        // No presence flag is written here, because writeStringList records null as a length of
        // -1, which createStringArrayList reads back as null.
        dest.writeStringList(parentIds)
        dest.writeInt(if (localities!=null)1 else 0)
        localities?.apply {
            dest.writeInt(size)
            for (entry in this){
                // The same flags are passed on to each nested entry.
                entry.writeToParcel(dest,flags)
            }
        }
        dest.writeString(type)
        dest.writeInt(if (parents!=null)1 else 0)
        parents?.writeToParcel(dest,flags)

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when it unparcels; newArray returns null slots
     * for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<GetLocality> {
        override fun createFromParcel(parcel: Parcel): GetLocality {
            return GetLocality(parcel)
        }

        override fun newArray(size: Int): Array<GetLocality?> {
            return arrayOfNulls(size)
        }
    }
}
