/*
 * Maps codes 1 to 3 to Normal, Destructive and Positive; fromCode returns Normal for null or
 * unknown codes.
 */
package com.galsavik.ds.button

enum class ButtonTone(val code: Int, val label: String) {
    Normal( 1,"normal"),
    Destructive(2,"destructive"),
    Positive(3,"positive");
    companion object {
        private val codeMap = values().associateBy(ButtonTone::code)
        private val labelMap = values().associateBy(ButtonTone::label)
        fun fromCode(key: Int?): ButtonTone = codeMap[key] ?: Normal
    }
}
