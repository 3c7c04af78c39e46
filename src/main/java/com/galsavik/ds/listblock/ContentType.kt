/*
 * Holds the content kinds, each with an integer code and a field name; fromValue turns a stored
 * code back into a constant.
 */
package com.galsavik.ds.listblock

enum class ContentType(val type: Int, val fieldName: String) {
    NONE(type = 0, fieldName = "none"),
    ICON(type = 1, fieldName = "icon"),
    AVATAR(type = 2, fieldName = "avatar"),
    IMAGE(type = 3, fieldName = "image"),
    BUTTON(type = 4, fieldName = "button");

    companion object {
        private val byValue = values().associateBy { it.type }
        private val byName = values().associateBy { it.fieldName }

        /**
         * Looks up the code in byValue: fromValue(2) gives AVATAR, while null or an unlisted code
         * gives NONE.
         */
        fun fromValue(type: Int?) =
            type?.let { byValue[type] } ?: NONE
    }
}
