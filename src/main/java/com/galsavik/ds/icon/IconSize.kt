/*
 * Enumerates icon sizes, each with an integer key and a string value.
 */
package com.galsavik.ds.icon

enum class IconSize(val key: Int, val value: String) {
    Small( 1,"small"),
    Medium(2,"medium"),
    Large(3,"large"),
    XLarge(4,"xLarge"),
    XXLarge(5,"xXLarge");

    companion object {
        private val byKey = values().associateBy(IconSize::key)
        private val byValue = values().associateBy(IconSize::value)

        /**
         * Null or unmatched keys, e.g. 7, give Medium.
         */
        fun fromKey(key: Int?): IconSize = byKey[key]?: Medium
    }
}
