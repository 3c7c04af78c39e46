/*
 * Maps the two position codes, 1 and 2, to their constants.
 */
package com.galsavik.ds.listblock

enum class PositionType(val type: Int, val fieldName: String) {
    MIDDLE(type = 1, fieldName = "middle"),
    TOP(type = 2, fieldName = "top");

    companion object {
        private val byValue = values().associateBy { it.type }
        private val byName = values().associateBy { it.fieldName }

        /**
         * The default is MIDDLE, not a NONE entry: fromValue(null) or fromValue(0) both give
         * MIDDLE.
         */
        fun fromValue(type: Int?) =
            type?.let { byValue[type] } ?: MIDDLE
    }
}
