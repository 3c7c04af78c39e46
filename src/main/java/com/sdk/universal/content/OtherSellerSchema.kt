/*
 * Carries a visibility flag and a title, which Gson maps from "is_visible" and "title", and
 * flattens them to a Parcel and back through OtherSellerSchemaCreator in matching order.
 */
package com.sdk.universal.content

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OtherSellerSchema(
    @SerializedName("is_visible") private var isVisible : Boolean? = null,
    @SerializedName("title") private var title : String? = null
) : Parcelable {
    override fun toString(): String {
        return "OtherSellerSchema(isVisible=$isVisible, title=$title)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A nullable Boolean takes two ints. Null writes only 0. Otherwise it writes 1, then 1
            // for true or 0 for false, so null stays distinct from false.
            isVisible.let { isVisible ->
                if (isVisible == null) writeInt(0)
                else {
                    writeInt(1)
                    writeInt(if (isVisible) 1 else 0)
                }
            }
            writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtherSellerSchema> = OtherSellerSchemaCreator()
    }

    class OtherSellerSchemaCreator : Parcelable.Creator<OtherSellerSchema> {
        /**
         * The presence int is read first, and only when it is nonzero does the next int decide
         * true or false.
         */
        override fun createFromParcel(parcel: Parcel): OtherSellerSchema {
            return OtherSellerSchema(
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OtherSellerSchema?> {
            return arrayOfNulls(size)
        }
    }

}
