package avatar2

/** AvatarVariant: the values its components name, as the renderer reads them. */
enum class AvatarVariant(val value: String) {
    Default("default");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
