/*
 * Holds a bulk inventory job's company, file type, path, tags and optional meta; Gson maps it from
 * JSON by the serialized names, and Android moves it as a Parcel, where createFromParcel must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.sdk.platform.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkInventoryJob(
    @SerializedName("company_id") var companyId: String? = null,
    @SerializedName("file_type") var fileType: String? = null,
    @SerializedName("file_path") var filePath: String? = null,
    @SerializedName("tags") var tags: ArrayList<String>? = null,
    @SerializedName("meta") var meta: BulkMeta? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(fileType)
        parcel.writeString(filePath)
        // A null tags list is written so that createStringArrayList reads it back as null.
        parcel.writeStringList(tags)
        // A leading 0/1 flag marks whether meta follows
        meta.let {
            if(it == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // Meta's own fields follow the flag directly, so BulkMeta.CREATOR must read back
                // exactly what this call writes.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BulkInventoryJob> {
        override fun createFromParcel(parcel: Parcel): BulkInventoryJob {
            return BulkInventoryJob(
                companyId = parcel.readString(),
                fileType = parcel.readString(),
                filePath = parcel.readString(),
                tags = parcel.createStringArrayList(),
                meta = if(parcel.readInt() == 0) null else BulkMeta.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BulkInventoryJob?> {
            return arrayOfNulls(size)
        }
    }
}
