/*
 * Holds the UPI and bank refund beneficiary lists and parcels them by handing each item to its own
 * type's writeToParcel and CREATOR. createFromParcel reads upi before bank, in the same order that
 * writeToParcel writes them.
 */
package com.sdk.application.payment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RefundBeneficiaries(

	@field:SerializedName("upi")
	var upi: ArrayList<UPIBeneficiary>? = null,

	@field:SerializedName("bank")
	var bank: ArrayList<BankBeneficiary>? = null


	):Parcelable{
	companion object {
		@JvmField
				val CREATOR: Parcelable.Creator<RefundBeneficiaries> = object : Parcelable.Creator<RefundBeneficiaries> {
			override fun createFromParcel(`in`: Parcel): RefundBeneficiaries {
				// Each list is a presence flag, then its size, then its items
				var upi: ArrayList<UPIBeneficiary>? = null
				if (`in`.readInt() != 0) {
					val size = `in`.readInt()
					upi = ArrayList(size)
					for (i in 0 until size) {
						// Each item reads exactly what UPIBeneficiary's writeToParcel wrote, so
						// the next item starts where this one ends.
						upi.add(UPIBeneficiary.CREATOR.createFromParcel(`in`))
					}
				}
				var bank: ArrayList<BankBeneficiary>? = null
				if (`in`.readInt() != 0) {
					val size = `in`.readInt()
					bank = ArrayList(size)
					for (i in 0 until size) {
						bank.add(BankBeneficiary.CREATOR.createFromParcel(`in`))
					}
				}
				return RefundBeneficiaries(upi, bank)
			}

			override fun newArray(size: Int): Array<RefundBeneficiaries?> {
				return arrayOfNulls(size)
			}
		}
	}


	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (upi == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(upi!!.size)
			for (i in upi!!) {
				// Items are written inline with no flag of their own, so the reader depends on the
				// size count alone.
				i.writeToParcel(dest, flags)
			}
		}

		// For example, two upi items and a null bank list write 1, 2, the two items and then 0.
		if (bank == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(bank!!.size)
			for (i in bank!!) {
				i.writeToParcel(dest, flags)
			}
		}
	}

}
