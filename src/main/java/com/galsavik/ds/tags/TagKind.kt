/*
 * Defines three tag kinds with integer codes; fromCode maps 3 to FILTER, and null or unknown codes
 * to NORMAL.
 */
package com.galsavik.ds.tags

enum class TagKind(private val code: Int, private val label: String) {
    NORMAL(1, "normal"),
    TOGGLE(2, "toggle"),
    FILTER(3, "filter");

    companion object {
        private val byCode = values().associateBy { it.code }
        private val byLabel = values().associateBy { it.label }
        fun fromCode(key: Int?) = key?.let { byCode[key] } ?: NORMAL
    }
}
