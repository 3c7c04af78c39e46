package ratingbar

/** RatingBarItemSize: the values its components name, as the renderer reads them. */
enum class RatingBarItemSize(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
