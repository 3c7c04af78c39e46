package io

/** SelectorItemLayout: the values its components name, as the renderer reads them. */
enum class SelectorItemLayout(val value: String) {
    Horizontal("horizontal");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
