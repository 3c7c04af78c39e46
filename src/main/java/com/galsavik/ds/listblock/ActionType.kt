/*
 * Holds the action kinds, each with an integer code and a field name; fromValue turns a stored
 * code back into a constant and falls back to NONE.
 */
package com.galsavik.ds.listblock

enum class ActionType(val type: Int, val fieldName: String) {
    NONE(type = 0, fieldName = "none"),
    TEXT(type = 1, fieldName = "text"),
    ICON(type = 2, fieldName = "icon"),
    BUTTON(type = 3, fieldName = "button"),
    LINK(type = 4, fieldName = "link");

    companion object {
        private val byValue = values().associateBy { it.type }
        private val byName = values().associateBy { it.fieldName }

        /**
         * Looks up the code in byValue: fromValue(4) gives LINK, while null or an unlisted code
         * such as 9 gives NONE.
         */
        fun fromValue(type: Int?) =
            type?.let { byValue[type] } ?: NONE
    }
}
