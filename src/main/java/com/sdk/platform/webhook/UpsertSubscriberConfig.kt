/*
 * Wraps one optional WebhookConfig, which Gson maps under the key webhook_config and which can
 * also be passed as an Android Parcelable. writeToParcel writes an int presence flag, either 0 for
 * null or 1 followed by the config's own fields. CREATOR.createFromParcel reads that flag first,
 * so both sides must keep the same order.
 */
package com.sdk.platform.webhook

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpsertSubscriberConfig(
     /* The configuration details of a single webhook. */
    @SerializedName("webhook_config")
    var webhookConfig: WebhookConfig? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpsertSubscriberConfig> {
            // After a flag of 1, it hands the parcel to WebhookConfig.CREATOR, which reads back
            // the fields that WebhookConfig.writeToParcel wrote.
            override fun createFromParcel(source: Parcel): UpsertSubscriberConfig =
                UpsertSubscriberConfig(
                    if (source.readInt() == 0) null else WebhookConfig.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<UpsertSubscriberConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (webhookConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            webhookConfig!!.writeToParcel(parcel, flags)
        }

    }
}
