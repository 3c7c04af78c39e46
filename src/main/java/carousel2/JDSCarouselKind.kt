package carousel2

/** The look of a pagination dot: on a plain or on an image background. */
enum class JDSCarouselKind(val value: String) {
    Normal("normal"),
    Overlay("overlay");

    fun value(): String = value
}
