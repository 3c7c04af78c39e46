package avatar

/**
 * Data bindings for the Avatar component.
 *
 * Extracts and transforms data from [AvatarAttributes] for rendering.
 * This is a stateless utility class that performs pure transformations.
 *
 * @see AvatarAttributes for the component's configuration options
 */
class AvatarBindings {

    /**
     * Extracts and formats initials based on the avatar size.
     *
     * For XS size: Returns a single character
     * For other sizes: Returns two-word abbreviation or first two characters
     *
     * @param item The attributes to extract initials from
     * @return The formatted initials string
     */
    fun initialsFor(item: AvatarAttributes): String {
        // XtraSmall shows one letter and every other size shows two. For example, "john doe" gives
        // "J" on XtraSmall and "JD" otherwise.
        val maxChars = if (item.size == AvatarSize.XtraSmall) 1 else 2
        return formatInitials(item.initials, maxChars)
    }

    /**
     * Extracts the click handler.
     *
     * @param item The attributes to extract the handler from
     * @return The click handler, or null if not configured
     */
    fun clickHandlerFor(item: AvatarAttributes): (() -> Unit)? {
        // This is returned whatever disabled and isClickable hold.
        return item.onClick
    }

    /**
     * Determines if the avatar is interactive.
     *
     * @param item The attributes to check
     * @return Always false
     */
    fun isInteractive(item: AvatarAttributes): Boolean {
        // The item is ignored, so this never depends on isClickable or onClick.
        return false
    }

    companion object Factory {
        /**
         * Creates a new [AvatarBindings] instance.
         */
        fun create(): AvatarBindings = AvatarBindings()
    }
}
