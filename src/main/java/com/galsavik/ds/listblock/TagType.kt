/*
 * Holds the tag kinds, each with an integer code and a field name; fromValue turns a stored code
 * back into a constant.
 */
package com.galsavik.ds.listblock

enum class TagType(val type: Int, val fieldName: String) {
    NONE(type = 0, fieldName = "none"),
    TEXT(type = 1, fieldName = "text"),
    BADGE(type = 2, fieldName = "badge"),
    TAG(type = 3, fieldName = "tag");

    companion object {
        private val byValue = values().associateBy { it.type }
        private val byName = values().associateBy { it.fieldName }

        /**
         * Looks up the code in byValue: fromValue(3) gives TAG, while null or an unlisted code
         * gives NONE.
         */
        fun fromValue(type: Int?) =
            type?.let { byValue[type] } ?: NONE
    }
}
