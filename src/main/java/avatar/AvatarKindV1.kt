package avatar

/** AvatarKindV1: the values its components name, as the renderer reads them. */
enum class AvatarKindV1(val value: String) {
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
