/*
 * Derives values from ContentBlockAttributes: presence checks, pass-through click callbacks, and
 * fixed platform and disabled answers that ignore their input.
 */
package contentblock

class ContentBlockMapper {
    /**
     * These two checks return the strings "true" or "false", unlike hasDescription's Boolean.
     */
    fun hasCaption(item: ContentBlockAttributes): String = (item.caption != null).toString()
    fun hasChildren(item: ContentBlockAttributes): String = (item.children != null).toString()
    fun hasDescription(item: ContentBlockAttributes): Boolean = item.description.isNotEmpty()
    fun getOnPrimaryClick(item: ContentBlockAttributes): (() -> Unit)? = item.onPrimaryClick
    fun getOnSecondaryClick(item: ContentBlockAttributes): (() -> Unit)? = item.onSecondaryClick
    fun getPlatform(item: ContentBlockAttributes): String = "mobile"
    fun isDisabled(item: ContentBlockAttributes): Boolean = false

    public companion object {
        public fun create(): ContentBlockMapper = ContentBlockMapper()
    }
}
