/*
 * Holds a locality bulk import's batch id, file URL and success flag as Gson reads them, and makes
 * them Parcelable. The two strings are written first, then the nullable success is encoded as
 * ints, and createFromParcel reads them back in that order.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkImportLocalitiesResult(

    @SerializedName("batch_id")
    var batchId: String?= null,

    @SerializedName("file_url")
    var fileUrl: String?= null,

    @SerializedName("success")
    var success: Boolean?= null

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(batchId)
            writeString(fileUrl)
            // The Boolean goes out as a presence flag and then 1 or 0: true writes 1 then 1, false
            // writes 1 then 0, and null writes only 0.
            writeInt(if(success == null){
                0
            }else{
                writeInt(1)
                if(success as Boolean){
                    1
                }else{
                    0
                }
            })
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkImportLocalitiesResult> {
        override fun createFromParcel(parcel: Parcel): BulkImportLocalitiesResult {
            // The nullable boolean is preceded by a presence flag
            return BulkImportLocalitiesResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BulkImportLocalitiesResult?> {
            return arrayOfNulls(size)
        }
    }
}
