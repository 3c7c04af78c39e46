package ui.header

/** The header's layout variant. */
enum class HeaderVariant(val value: String) {
    Default("default");
}
