package avatar3

/** AvatarSize: the values its components name, as the renderer reads them. */
enum class AvatarSize(val value: String) {
    Medium("medium"),
    XtraSmall("xtra-small");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
