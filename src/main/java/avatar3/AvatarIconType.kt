package avatar3

/** AvatarIconType: the values its components name, as the renderer reads them. */
enum class AvatarIconType(val value: String) {
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
