/*
 * Wraps an optional list of attribute request bodies and flattens it into an Android Parcel by
 * hand: a presence flag, a count, then each element's own fields in turn. createFromParcel
 * reverses this, rebuilding each element with that element type's creator.
 */
package com.sdk.platform.user

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class CreateBulkUserAttribute (
    @SerializedName("attributes" )
    var attributes :ArrayList<BulkUserAttributeRequestBody>?=null
)
    :Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The 0/1 flag keeps a null list apart from an empty one. Null writes just 0, while an
        // empty list writes 1 then 0. Two elements write 1, then 2, then each element's id and
        // value.
        if (attributes == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(attributes!!.size)
            for (i in attributes!!){
                i.writeToParcel(dest,flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<CreateBulkUserAttribute> {
        override fun createFromParcel(parcel: Parcel): CreateBulkUserAttribute {
            if (parcel.readInt()==0){
                return CreateBulkUserAttribute(attributes =  null )
            }else{
                val productLen = parcel.readInt()
                val arrList :ArrayList<BulkUserAttributeRequestBody> =  ArrayList<BulkUserAttributeRequestBody>(productLen)
                for (i in 0 until productLen){
                    arrList.add(BulkUserAttributeRequestBody.CREATOR.createFromParcel(parcel))
                }

                return CreateBulkUserAttribute(
                    attributes =  arrList)
            }


        }

        override fun newArray(size: Int): Array<CreateBulkUserAttribute?> {
            return arrayOfNulls(size)
        }
    }
}
