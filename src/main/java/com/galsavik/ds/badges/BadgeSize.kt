package com.galsavik.ds.badges

/**
 * Enum class representing different sizes of BadgeSize.
 *
 * @property code Unique identifier for the BadgeSize size.
 * @property label Human-readable label for the BadgeSize size.
 */
enum class BadgeSize(val code: Int, val label: String) {
    /**
     * Codes are the keys fromKey looks up. Null or unknown keys resolve to Medium, and each code
     * must stay unique for associateBy.
     */
    Small(1, "small"),
    Medium(2, "medium"),
    /**
     * Large selects 24dp icons and the wider padding in the renderer, the same as Service badges.
     */
    Large(3, "large")
    ;

    companion object {
        /**
         * Map for BadgeSize values using code as the key.
         */
        private val byCode = BadgeSize.values().associateBy { it.code }

        /**
         * Map for BadgeSize values using label as the key.
         */
        private val byLabel = BadgeSize.values().associateBy { it.label }

        /**
         * Retrieves a BadgeSize size based on the provided key.
         *
         * @param key Unique identifier used to find a BadgeSize size.
         * @return The BadgeSize size associated with the key, defaulting to BadgeSize.Medium.
         */
        fun fromKey(key: Int?) = byCode[key] ?: Medium
    }
}
