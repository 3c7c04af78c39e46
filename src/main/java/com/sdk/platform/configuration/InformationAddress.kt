/*
 * Carries an address with an optional location, address lines, phone entries, city, country and
 * numeric postal code, mapped from JSON by Gson and passed through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel stores no field names. Nested InformationLoc and InformationPhone values are written
 * inline by their own writeToParcel and read back through their CREATOR.
 */
package com.sdk.platform.configuration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InformationAddress(
    @SerializedName("loc")
    var loc: InformationLoc? = null,

    @SerializedName("address_line")
    var addressLine: ArrayList<String>? = null,

    @SerializedName("phone")
    var phone: ArrayList<InformationPhone>? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("pincode")
    var pincode: Int? = null
):Parcelable {
    class Creator : Parcelable.Creator<InformationAddress> {
        override fun createFromParcel(parcel: Parcel): InformationAddress {
            // A presence int of 1 means an InformationLoc follows inline, and its creator consumes
            // exactly what its writeToParcel wrote.
            val loc = if (parcel.readInt() ==0){
                null
            }else{
                InformationLoc.CREATOR.createFromParcel(parcel)
            }

            // No presence int is used here, because writeStringList records a null list itself, so
            // createStringArrayList returns either null or the list.
            val addressLine = parcel.createStringArrayList()

            val phone = if (parcel.readInt() ==0){
                null
            }else{
                // After the presence flag come a count and then that many phone entries, so two
                // phones give 1, 2, then each entry's code and number.
                val size = parcel.readInt()
                val requestInfoList = ArrayList<InformationPhone>(size)
                for (i in 0 until size) {
                    requestInfoList.add(InformationPhone.CREATOR.createFromParcel(parcel))
                }
                requestInfoList
            }
            val city = parcel.readString()
            val country = parcel.readString()
            val pinCode = if (parcel.readInt() == 0) null else parcel.readInt()

            return InformationAddress(loc,addressLine,phone,city,country,pinCode)
        }
        override fun newArray(size: Int): Array<InformationAddress?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(loc==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            loc!!.writeToParcel(dest,flags)
        }

        dest.writeStringList(addressLine)
        if (phone == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(phone!!.size)
            for (phoneItem in phone!!) {
                phoneItem.writeToParcel(dest, flags)
            }
        }
        dest.writeString(city)
        dest.writeString(country)
        if(pincode==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(pincode!!)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationAddress> = InformationAddress.Creator()
    }
}
