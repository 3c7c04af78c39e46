package skeleton

/** SkeletonShape: the values its components name, as the renderer reads them. */
enum class SkeletonShape(val value: String) {
    Circle("circle");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
