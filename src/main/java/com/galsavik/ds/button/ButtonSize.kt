/*
 * Maps codes 1 to 3 to Small, Medium and Large; fromCode returns Medium for null or any unknown
 * code.
 */
package com.galsavik.ds.button

enum class ButtonSize constructor(val code: Int, val label: String) {
    Small(1, "small"),
    Medium(2, "medium"),
    Large(3, "large");

    companion object {
        private val codeMap = values().associateBy(ButtonSize::code)
        private val labelMap = values().associateBy(ButtonSize::label)
        fun fromCode(key: Int?): ButtonSize = codeMap[key] ?: Medium
    }

}
