/*
 * Holds one department of an application, with a free-form custom JSON map, an app id, a uid, an
 * active flag, a logo and a name, and copies it through an Android Parcel. Each nullable
 * non-string field is preceded by an int flag, 0 for null and 1 for present, while strings go
 * straight through writeString. createFromParcel consumes the ints and strings in the same order
 * writeToParcel emits them: map, app id, active flag, logo, name, uid.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class ApplicationDepartment(
    @SerializedName("_custom_json")
    var customJson: HashMap<String, Any?>? = null,
    @SerializedName("app_id")
    var appId: String? = null,
    @SerializedName("is_active")
    var isActive: Boolean? = null,
    @SerializedName("logo")
    var logo: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("uid")
    var uid: Int? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationDepartment> = Creator()
    }

    class Creator : Parcelable.Creator<ApplicationDepartment> {
        // Keys are stored as read, a null key included.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcelInput: Parcel): ApplicationDepartment {
            return ApplicationDepartment(
                if (parcelInput.readInt() == 0) {
                    null
                } else {
                    // The second int is the entry count, and the loop reads that many key and
                    // value pairs; a wrong count would shift every field after the map.
                    val tmpCustomJsonData = parcelInput.readInt()
                    val tmpCustomJson = HashMap<String?, Any?>(tmpCustomJsonData)
                    var i = 0
                    while (i != tmpCustomJsonData) {
                        val tmpCustomJsonKey = parcelInput.readString()
                        val tmpCustomJsonValue = parcelInput.readValue(ApplicationDepartment::class.java.classLoader)
                        tmpCustomJson[tmpCustomJsonKey] = tmpCustomJsonValue
                        i++
                    }
                    tmpCustomJson as HashMap<String, Any?>
                },
                parcelInput.readString(),
                if (parcelInput.readInt() == 0) null else parcelInput.readInt() != 0,
                parcelInput.readString(),
                parcelInput.readString(),
                if (parcelInput.readInt() == 0) null else parcelInput.readInt()
            )
        }

        override fun newArray(size: Int): Array<ApplicationDepartment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcelOutput: Parcel, flags: Int) {
        if (this.customJson == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            parcelOutput.writeInt(this.customJson!!.size)
            for (tmpCustomJsonEntryInput in this.customJson!!.entries) {
                parcelOutput.writeString(tmpCustomJsonEntryInput.key)
                parcelOutput.writeValue(tmpCustomJsonEntryInput.value)
            }
        }
        parcelOutput.writeString(this.appId)
        // A Boolean is stored as two ints: null gives 0 alone, true gives 1 then 1, and false
        // gives 1 then 0. The reader turns any non-zero second int into true.
        if (this.isActive == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            parcelOutput.writeInt(if (this.isActive!!) 1 else 0)
        }
        parcelOutput.writeString(this.logo)
        parcelOutput.writeString(this.name)
        // For uid 7 the output is 1 then 7, read back as 7; without the leading flag a null uid
        // could not be told apart from any stored number.
        if (this.uid == null) {
            parcelOutput.writeInt(0)
        } else {
            parcelOutput.writeInt(1)
            parcelOutput.writeInt(this.uid!!)
        }
    }

}
