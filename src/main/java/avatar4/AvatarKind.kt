package avatar4

/** AvatarKind: the values its components name, as the renderer reads them. */
enum class AvatarKind(val value: String) {
    Icon("icon");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value

    companion object {
        fun toType(value: AvatarKind): avatar.ComposableSlot =
            avatar.ComposableSlot.values().firstOrNull { it.name == value.name } ?: avatar.ComposableSlot.Icon
    }
}
