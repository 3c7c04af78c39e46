package com.galsavik.ds.badges

/**
 * Enumeration representing different types of Badge.
 *
 * @property code Unique identifier for the Badge type.
 * @property label Human-readable label for the Badge type.
 */
enum class BadgeType(val code: Int, val label: String) {
    /**
     * Codes are the keys fromKey looks up. Null or unknown keys resolve to Normal, and duplicate
     * codes would let associateBy keep only the last entry.
     */
    Normal(1, "normal"),
    Service(2, "service");

    companion object {
        /**
         * Map for BadgeType values using code as the key.
         */
        private val byCode = BadgeType.values().associateBy { it.code }

        /**
         * Map for BadgeType values using label as the key.
         */
        private val byLabel = BadgeType.values().associateBy { it.label }

        /**
         * Retrieves a BadgeType based on the provided key.
         *
         * @param key Unique identifier used to find a BadgeType.
         * @return The BadgeType associated with the key, defaulting to BadgeType.Normal.
         */
        fun fromKey(key: Int?) = byCode[key] ?: BadgeType.Normal
    }
}
