package avatar4

/** AvatarSize: the values its components name, as the renderer reads them. */
enum class AvatarSize(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toType(value: AvatarSize): avatar.AvatarSize =
            avatar.AvatarSize.values().firstOrNull { it.name == value.name } ?: avatar.AvatarSize.Medium
    }
}
