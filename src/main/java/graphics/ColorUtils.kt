package graphics

/** A colour, as the container's attributes take it. */
typealias ColorUtils = androidx.compose.ui.graphics.Color
