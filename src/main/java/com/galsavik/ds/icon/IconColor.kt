/*
 * Lists icon colors, each with an integer code and label, and resolves a code to a color.
 */
package com.galsavik.ds.icon

enum class IconColor(val code: Int, val label: String) {
    Primary50(1, "primary50"),
    Primary60(2, "primary60"),
    Secondary50(3, "secondary50"),
    Sparkle50(4, "sparkle50"),
    Grey80(5, "grey80"),
    Grey100(6, "grey100"),
    Success50(7, "success50"),
    Warning50(8, "warning50"),
    Error50(9, "error50");
    companion object {
        private val valuesById = values().associateBy(IconColor::code)

        private val valuesByName = values().associateBy(IconColor::label)
        /**
         * Null or an unknown code falls back to Primary50; for example, fromCode(0) gives
         * Primary50.
         */
        fun fromCode(key: Int?): IconColor = valuesById[key] ?: Primary50
    }
}
