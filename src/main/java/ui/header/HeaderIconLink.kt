package ui.header

/** One of the header's icon links: its icon, its accessibility label and its click. */
data class HeaderIconLink(
    val icon: String,
    val iconLinkAriaLabel: String = "",
    val onClick: (() -> Unit)? = null,
)
