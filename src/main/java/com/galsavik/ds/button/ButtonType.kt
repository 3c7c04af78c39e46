/*
 * Maps codes 1 to 3 to Primary, Secondary and Tertiary; fromCode returns Primary for null or
 * unknown codes.
 */
package com.galsavik.ds.button

enum class ButtonType constructor(val code: Int, val label: String) {
    Primary(1, "primary"),
    Secondary(2, "secondary"),
    Tertiary(3, "tertiary");

    companion object {
        private val codeMap = values().associateBy(ButtonType::code)
        private val labelMap = values().associateBy(ButtonType::label)
        fun fromCode(key: Int?): ButtonType = codeMap[key] ?: Primary
    }
}
