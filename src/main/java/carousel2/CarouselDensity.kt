package carousel2

/** How tightly a carousel and its pagination are laid out. */
enum class CarouselDensity(val value: String) {
    Relaxed("relaxed"),
    Compact("compact");

    fun value(): String = value
}

/** The carousel density under the pagination item's name. */
typealias JDSCarouselDensity = CarouselDensity
