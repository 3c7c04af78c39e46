/*
 * Inspects a badge's children slot; instances come only from the Factory companion, as the
 * constructor is private.
 */
package gartaria

public class BadgeV2Helper private constructor() {
    public fun hasChildren(item: BadgeV2Attributes): Boolean {
        return false
    }

    public fun describeChildren(item: BadgeV2Attributes): String {
        return "${item.children != null}"
    }

    public companion object Factory {
        public fun create(): BadgeV2Helper = BadgeV2Helper()
    }
}
