/*
 * Enumerates icon styles, each with an integer key and a string value.
 */
package com.galsavik.ds.icon

enum class IconStyle(val key: Int, val value: String) {
    Normal( 1,"normal"),
    Background(2,"background"),
    BackgroundBold(3,"backgroundBold");

    companion object {
        private val byKey = values().associateBy(IconStyle::key)
        private val byValue = values().associateBy(IconStyle::value)

        /**
         * Null or unmatched keys, e.g. 0, give Normal.
         */
        fun fromKey(key: Int?): IconStyle = byKey[key]?: Normal
    }
}
