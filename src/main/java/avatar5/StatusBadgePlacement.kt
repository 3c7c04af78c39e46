package avatar5

/** StatusBadgePlacement: the values its components name, as the renderer reads them. */
enum class StatusBadgePlacement(val value: String) {
    Bottom("bottom");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
