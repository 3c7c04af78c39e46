package notificationbutton

/**
 * Validation and contract class for the [NotificationButton].
 *
 * Encapsulates onClick, icon check, and conditional text resolution.
 */
class NotificationButtonChecks {

    /** Returns the onClick callback from [item]. */
    fun getOnClick(item: NotificationButtonAttributes): (() -> Unit)? = item.onClick

    /** Returns true if the icon is non-empty or not set at all. */
    fun hasIcon(item: NotificationButtonAttributes): Boolean =
        item.icon?.isNotEmpty() ?: true

    /**
     * Yields "true" or "false" as text for the variants map.
     */
    fun hasLabelAsString(item: NotificationButtonAttributes): String =
        (item.label.isNotEmpty()).toString()

    /**
     * True only when the label is empty and the icon is null or empty. Here null counts as absent,
     * while hasIcon returns true for null.
     */
    fun isEmpty(item: NotificationButtonAttributes): Boolean =
        item.label.isEmpty() && (item.icon.isNullOrEmpty())

    companion object {
        /** Creates a new instance of [NotificationButtonChecks]. */
        fun create(): NotificationButtonChecks = NotificationButtonChecks()
    }
}
