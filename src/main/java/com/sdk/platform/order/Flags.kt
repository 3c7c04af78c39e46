/*
 * Carries ten optional lists of FlagData, read from JSON keys given by Gson's SerializedName, and
 * moves them across Android Parcels. writeToParcel walks the lists in constructor order and writes
 * each one as a presence marker int, then a size int, then each element's own parcel form.
 * CREATOR.createFromParcel reads the lists back in that same order and passes them by position to
 * the constructor. Both sides must stay in lockstep, because a field added, dropped or reordered
 * on one side shifts every later read. The byte layout of each element is left to FlagData's own
 * writeToParcel and CREATOR.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Each field defaults to null, and null stays distinct from an empty list through a parcel round
 * trip. A null list writes the marker 0 only, while an empty list writes 1 and then a size of 0.
 * Because the fields are var lists, callers can replace or mutate them after construction.
 */
data class Flags (
   @SerializedName("allow_partial_transition") var allowPartialTransition : ArrayList<FlagData>? = null,
   @SerializedName("can_break_entity") var canBreakEntity : ArrayList<FlagData>? = null,
   @SerializedName("allowed_bag_updates") var allowedBagUpdates : ArrayList<FlagData>? = null,
   @SerializedName("allowed_bag_status_updates") var allowedBagStatusUpdates : ArrayList<FlagData>? = null,
   @SerializedName("allowed_entity_updates") var allowedEntityUpdates : ArrayList<FlagData>? = null,
   @SerializedName("allowed_entity_status_updates") var allowedEntityStatusUpdates : ArrayList<FlagData>? = null,
   @SerializedName("status_update_type") var statusUpdateType : ArrayList<FlagData>? = null,
   @SerializedName("is_bag_status_reason_allowed") var isBagStatusReasonAllowed : ArrayList<FlagData>? = null,
   @SerializedName("is_entity_status_reason_allowed") var isEntityStatusReasonAllowed : ArrayList<FlagData>? = null,
   @SerializedName("transition_strategy") var transitionStrategy : ArrayList<FlagData>? = null

) : Parcelable {

    /**
     * The fields are mutable properties, so Kotlin cannot smart-cast them after the null check,
     * which is why each branch uses !!. For example, a list holding two flags writes 1, then 2,
     * then two FlagData records. The flags argument is handed unchanged to every element.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (allowPartialTransition == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(allowPartialTransition!!.size)
            allowPartialTransition!!.forEach { it.writeToParcel(dest, flags) }
        }

        // Each later block repeats the same marker, size and elements pattern for the next
        // constructor field. That order is the contract createFromParcel depends on.
        if (canBreakEntity == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(canBreakEntity!!.size)
            canBreakEntity!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (allowedBagUpdates == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(allowedBagUpdates!!.size)
            allowedBagUpdates!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (allowedBagStatusUpdates == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(allowedBagStatusUpdates!!.size)
            allowedBagStatusUpdates!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (allowedEntityUpdates == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(allowedEntityUpdates!!.size)
            allowedEntityUpdates!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (allowedEntityStatusUpdates == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(allowedEntityStatusUpdates!!.size)
            allowedEntityStatusUpdates!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (statusUpdateType == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(statusUpdateType!!.size)
            statusUpdateType!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (isBagStatusReasonAllowed == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(isBagStatusReasonAllowed!!.size)
            isBagStatusReasonAllowed!!.forEach { it.writeToParcel(dest, flags) }
        }

        if (isEntityStatusReasonAllowed == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(isEntityStatusReasonAllowed!!.size)
            isEntityStatusReasonAllowed!!.forEach { it.writeToParcel(dest, flags) }
        }

        // transitionStrategy is written last, so it must also be read last.
        if (transitionStrategy == null) {
            dest.writeInt(0)  // Write 0 to indicate null list
        } else {
            dest.writeInt(1)  // Write 1 to indicate non-null list
            dest.writeInt(transitionStrategy!!.size)
            transitionStrategy!!.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Returning 0 reports that no file descriptors or other special objects are among the
     * parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR through the Parcelable contract to rebuild Flags instances and
     * arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Flags> {
        override fun createFromParcel(parcel: Parcel): Flags {
            // The first readInt is the presence marker, and only 0 means null, so any other value
            // is treated as present. The second readInt is the size, used both as the initial
            // capacity and as the number of FlagData records to read. For example, the ints 1 and
            // 3 produce a list of three elements, whose records follow directly in the parcel.
            val allowPartialTransitionList = if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            // The reads continue in the exact order the fields were written, since each call
            // consumes bytes from the shared parcel position.
            val canBreakEntityList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val allowedBagUpdatesList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val allowedBagStatusUpdatesList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val allowedEntityUpdatesList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val allowedEntityStatusUpdatesList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val statusUpdateTypeList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val isBagStatusReasonAllowedList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            val isEntityStatusReasonAllowedList =if (parcel.readInt() == 0) null else  parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } }
            // The test here is written the other way round but gives the same result: a nonzero
            // marker reads a list of the given size, and 0 yields null.
            val transitionStrategyList = if (parcel.readInt() != 0)   parcel.readInt().let { size -> ArrayList<FlagData>(size).apply {
                repeat(size) { add(FlagData.CREATOR.createFromParcel(parcel)) }
            } } else null


            // The arguments are positional and must follow the constructor's parameter order.
            // Swapping two of them would compile without error, because every parameter has the
            // same type.
            return Flags(
                allowPartialTransitionList,
                canBreakEntityList,
                allowedBagUpdatesList,
                allowedBagStatusUpdatesList,
                allowedEntityUpdatesList,
                allowedEntityStatusUpdatesList,
                statusUpdateTypeList,
                isBagStatusReasonAllowedList,
                isEntityStatusReasonAllowedList,
                transitionStrategyList
            )
        }

        /**
         * Returns an array of the requested length filled with nulls, which Parcel's array-reading
         * code fills in afterwards.
         */
        override fun newArray(size: Int): Array<Flags?> {
            return arrayOfNulls(size)
        }
    }
}
