/*
 * Holds one bulk geo-area batch record that Gson fills from the snake_case JSON keys, and lets it
 * pass between Android components as a Parcelable. writeToParcel lays out the eleven fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order, so the two
 * must always change together.
 */
package com.sdk.platform.serviceability

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BulkGeoAreaGetResult(

    @SerializedName("batch_id")
    var batchId: String?= null,

    @SerializedName("file_path")
    var filePath: String?= null,

    @SerializedName("total")
    var total: Int?= null,

    @SerializedName("failed")
    var failed: Int?= null,

    @SerializedName("error_file_url")
    var errorFileUrl: String?= null,

    @SerializedName("action")
    var action: String?= null,

    @SerializedName("updated_at")
    var updatedAt: String?= null,

    @SerializedName("updated_by")
    var updatedBy: String?= null,

    @SerializedName("type")
    var type: String?= null,

    @SerializedName("stage")
    var stage: String?= null,

    @SerializedName("file_url")
    var fileUrl: String?= null
    
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(batchId)
            writeString(filePath)
            // The inner writeInt(1) runs while the outer argument is being computed, so a present
            // value is written as the flag 1 followed by the number: for total = 5 the parcel gets
            // 1 then 5, while null gets only 0.
            writeInt(if (total == null) {
                0
            }else {
                writeInt(1)
                total as Int
            })
            // failed uses the same flag-then-value layout, so it takes one int when null and two
            // otherwise.
            writeInt(if (failed == null) {
                0
            }else {
                writeInt(1)
                failed as Int
            })
            writeString(errorFileUrl)
            writeString(action)
            writeString(updatedAt)
            writeString(updatedBy)
            writeString(type)
            writeString(stage)
            writeString(fileUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<BulkGeoAreaGetResult> {
        /**
         * Each int's flag is read before its value; the two conditions are worded differently but
         * both give null when the flag is 0.
         */
        override fun createFromParcel(parcel: Parcel): BulkGeoAreaGetResult {
            // Nullable ints are preceded by a presence flag
            return BulkGeoAreaGetResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BulkGeoAreaGetResult?> {
            return arrayOfNulls(size)
        }
    }

}
