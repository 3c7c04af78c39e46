package io

/** SelectorItemKind: the values its components name, as the renderer reads them. */
enum class SelectorItemKind(val value: String) {
    LabelIcon("label-icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
