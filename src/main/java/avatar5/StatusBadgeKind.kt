package avatar5

/** StatusBadgeKind: the values its components name, as the renderer reads them. */
enum class StatusBadgeKind(val value: String) {
    Dot("dot");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
