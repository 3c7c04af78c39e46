/*
 * Maps the two size codes, 1 and 2, to their constants.
 */
package com.galsavik.ds.listblock

enum class SizeType(val type: Int, val fieldName: String) {
    SMALL(type = 1, fieldName = "small"),
    MEDIUM(type = 2, fieldName = "medium");

    companion object {
        private val byValue = values().associateBy { it.type }
        private val byName = values().associateBy { it.fieldName }

        /**
         * Null or an unlisted code gives MEDIUM: fromValue(1) is SMALL, and fromValue(3) is
         * MEDIUM.
         */
        fun fromValue(type: Int?) =
            type?.let { byValue[type] } ?: MEDIUM
    }
}
