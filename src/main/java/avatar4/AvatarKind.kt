package avatar4

/** AvatarKind: the values its components name, as the renderer reads them. */
enum class AvatarKind(val value: String) {
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toType(value: AvatarKind): avatar.AvatarKindV1 =
            avatar.AvatarKindV1.values().firstOrNull { it.name == value.name } ?: avatar.AvatarKindV1.Icon
    }
}
