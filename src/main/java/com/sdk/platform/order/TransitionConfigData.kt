/*
 * Pairs an optional condition set with an optional list of Config entries and parcels both by
 * hand. write puts a 0 or 1 presence flag before each field, and a count before the list. create
 * reads the same flags and count in the same order to rebuild nulls and lists.
 */
package com.sdk.platform.order

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parceler
import com.google.gson.annotations.SerializedName

@kotlinx.parcelize.Parcelize
data class TransitionConfigData(
    @SerializedName("conditions")
    var conditions: TransitionConfigCondition? = null,

    @SerializedName("configs")
    var configs: ArrayList<Config>? = null
) : Parcelable {
    companion object : Parceler<TransitionConfigData> {
        override fun TransitionConfigData.write(parcel: Parcel, flags: Int) {
            // The flag lets create tell a null condition from a present one, because the nested
            // write has no null marker of its own.
            if (conditions == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                conditions!!.writeToParcel(parcel, flags)
            }
            if (configs == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For three configs the parcel holds 1, then 3, then three Config records. An
                // empty list writes 1 and 0, so create returns an empty list rather than null.
                parcel.writeInt(configs?.size ?: 0)
                configs?.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        override fun create(parcel: Parcel): TransitionConfigData {
            return TransitionConfigData(
                conditions = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        TransitionConfigCondition.create(parcel)
                    }
                },
                configs = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The count read here sizes the ArrayList up front and decides how many
                        // Config records are read from the parcel.
                        val configsSize = parcel.readInt()
                        ArrayList<Config>(configsSize).apply {
                            repeat(configsSize) {
                                add(Config.create(parcel))
                            }
                        }
                    }
                }
            )
        }
    }
}
