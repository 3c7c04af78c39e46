/*
 * Describes one pagination dot, whether it is the active one and its kind, with value equality
 * over both fields.
 */
package app.carousel

import carousel2.JDSCarouselKind

class CarouselPaginationItem(
    val active: Boolean = false,
    val kind: JDSCarouselKind = JDSCarouselKind.Normal
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselPaginationItem) return false

        if (active != other.active) return false
        return kind == other.kind
    }

    override fun hashCode(): Int {
        // For active = true, Boolean.hashCode gives 1231, so the result is 31 * 1231 +
        // kind.hashCode().
        var result = active.hashCode()
        result = 31 * result + kind.hashCode()
        return result
    }

    override fun toString(): String {
        return "JDSCarouselPaginationItemsEntity(active=$active, kind=$kind)"
    }
}
