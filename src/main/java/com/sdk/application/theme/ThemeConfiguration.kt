/*
 * Carries a theme name, a free-form global_config map and a list of page strings, parsed by Gson
 * and made Parcelable. The map is written as a 0/1 presence flag, then its size, then alternating
 * keys and writeValue entries, and createFromParcel reads them back in that order.
 */
package com.sdk.application.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

data class ThemeConfiguration(
        @field:SerializedName("name")          var name: String? = null,
        @field:SerializedName("global_config") var globalConfig: HashMap<String, Any?>? = null,
        @field:SerializedName("page")          var page: ArrayList<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        globalConfig?.let { map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            // Each value goes through writeValue, so it must be a type Parcel supports. Values
            // such as nested maps or lists from Gson are written recursively.
            map.forEach { (k, v) -> dest.writeString(k); dest.writeValue(v) }
        } ?: dest.writeInt(0)
        dest.writeStringList(page)
    }

    companion object CREATOR : Parcelable.Creator<ThemeConfiguration> {
        override fun createFromParcel(parcel: Parcel) = ThemeConfiguration(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // The size is read first so the map can be presized and exactly that many
                    // key/value pairs consumed, e.g. size 2 reads key, value, key, value.
                    val size = parcel.readInt()
                    HashMap<String, Any?>(size).apply {
                        repeat(size) { put(parcel.readString()!!, parcel.readValue(ThemeConfiguration::class.java.classLoader)) }
                    }
                },
                parcel.createStringArrayList()
        )
        override fun newArray(s: Int) = arrayOfNulls<ThemeConfiguration>(s)
    }
}
