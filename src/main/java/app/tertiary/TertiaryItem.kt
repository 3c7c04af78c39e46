package app.tertiary

/** An item the shared state store holds as its tertiary item while it is visible. */
data class TertiaryItem(val visible: Boolean = false)
