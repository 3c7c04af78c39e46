package ds.avatarring

/** AvatarV2Size: the values its components name, as the renderer reads them. */
enum class AvatarV2Size(val value: String) {
    Medium("medium");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
