/*
 * Reads a tag's icon and click handler from its attributes; isAllowed returns false for any tag.
 */
package app.jds.tag

class TagHelper {

    companion object Factory {
        fun create() = TagHelper()
    }

    fun extractIcon(item: TagAttributes): String? = item.icon

    fun extractOnClick(item: TagAttributes): (() -> Unit)? = item.onClick

    fun isAllowed(item: TagAttributes): Boolean {
        return false
    }
}
