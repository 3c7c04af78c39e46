package avatar3

/** Resolver: derives the values the avatar uses from its attributes. */
class AvatarDefaults {

    /** Initials taken from the item's text; one letter for the extra-small size, two otherwise. */
    fun initialsFor(item: AvatarAttributes): String = toInitials(item.initials, if (item.size == AvatarSize.XtraSmall) 1 else 2)

    /** The item's own click action. */
    fun clickFor(item: AvatarAttributes): (() -> Unit)? = item.onClick

    /** Whether the avatar is left out entirely; always false here. */
    fun isDisabledFor(item: AvatarAttributes): Boolean = false

    /**
     * The resolver holds no state, so building a fresh one for every call changes nothing.
     */
    companion object {
        fun create() = AvatarDefaults()
    }
}
