package com.sdk.platform.webhook

import com.google.gson.annotations.SerializedName

/**
 * Represents the status of a subscriber.
 *
 * @property value The string representation of the subscriber status.
 */
enum class SubscriberStatus(val value: String) {
    /**
     * Represents an active subscriber status.
     */
    @SerializedName("active")
    active("active"),

    /**
     * Represents an inactive subscriber status.
     */
    @SerializedName("inactive")
    inactive("inactive"),

    ;

    companion object {
        /**
         * Looks up the subscriber status that has the given string value.
         *
         * @param value The string representation of the subscriber status.
         * @return The corresponding [SubscriberStatus] value, or null if the value is not found.
         */
        fun valueOfSubscriberStatus(value: String): SubscriberStatus? {
            // Case-sensitive exact match on each constant's value. Unknown or differently cased
            // input returns null instead of throwing.
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }
}
