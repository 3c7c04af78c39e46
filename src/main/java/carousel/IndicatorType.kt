package carousel

/** How a carousel shows its position: dots or a number. */
enum class IndicatorType(val value: String) {
    Dot("dot"),
    Number("number"),
}
