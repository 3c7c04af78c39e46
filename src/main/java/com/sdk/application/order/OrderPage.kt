/*
 * Holds one page of order-list paging data (type, item total, current page, page size, whether
 * another page follows), filled by Gson through the SerializedName keys and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in step: the
 * string comes first, then each nullable number or flag in a fixed order.
 */
package com.sdk.application.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderPage(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("item_total")
    var itemTotal: Int? = null,
    @SerializedName("current")
    var current: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("has_next")
    var hasNext: Boolean? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // Writing only 0 for null lets the reader skip the value; for example, itemTotal = 5
        // writes 1 then 5, while null writes just 0.
        if (itemTotal ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(itemTotal!!)
        }
        if (current ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(current!!)
        }
        if (size ==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(size!!)
        }
        if (hasNext == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
            // non-zero int as true.
            if(hasNext!!){
                parcel.writeInt(1)
            }
            else{
                parcel.writeInt(0)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderPage> {
        // Each nullable value is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): OrderPage {
            // The arguments must follow the write order, because Parcel reads are positional and
            // one misplaced read shifts every later field.
            return OrderPage(
                parcel.readString(),
                parcel.readInt().takeIf{it != 0}?.let { parcel.readInt() },
                parcel.readInt().takeIf{it != 0}?.let { parcel.readInt() },
                parcel.readInt().takeIf{it != 0}?.let { parcel.readInt() },
                parcel.readInt().takeIf{it != 0}?.let { parcel.readInt()!=0 }
            )
        }

        override fun newArray(size: Int): Array<OrderPage?> {
            return arrayOfNulls(size)
        }
    }

}
