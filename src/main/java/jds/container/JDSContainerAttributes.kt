/*
 * Holds the settings JDSContainer reads: six lateinit properties with no default and fifteen
 * nullable ones that start as null. equals, hashCode and toString walk the same declared
 * properties in the same order, so a property added to the class must be added to all three to
 * count. They read the lateinit properties directly, so every one of the six must be assigned
 * first, or these methods throw UninitializedPropertyAccessException.
 */
package jds.container

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import graphics.ColorUtils
import kotlinx.collections.immutable.ImmutableList

/**
 * Mutable and built with no arguments; callers assign properties one by one after creation.
 */
class JDSContainerAttributes : BaseAttributes() {
    /**
     * Goes straight to drawUI as the modifier of the drawn container.
     */
    lateinit var modifier: Modifier
    lateinit var verticalAlign: VerticalAlign
    lateinit var horizontalAlign: HorizontalAlign
    lateinit var direction: Direction
    /**
     * Placed under the "content-slot" key, so the builder receives all children as one slot.
     */
    lateinit var children: ImmutableList<BaseAttributes>
    var width: Int? = null
    var height: Int? = null
    var backgroundColor: ColorUtils? = null
    var radius: Int? = null
    var paddingLeft: Int? = null
    var paddingRight: Int? = null
    var paddingTop: Int? = null
    var paddingBottom: Int? = null
    var flex: Int? = null
    var borderLeftWidth: Int? = null
    var borderRightWidth: Int? = null
    var borderTopWidth: Int? = null
    var borderBottomWidth: Int? = null
    var borderColor: ColorUtils? = null
    var gap: Int? = null
    /**
     * Passed to the builder as its final argument, apart from the two style maps.
     */
    lateinit var custom: String

    /**
     * Compares property by property and returns false at the first mismatch. Only the properties
     * declared here count, because super.equals is never called. Example: two instances alike
     * except gap = 8 and gap = null fail at the gap check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JDSContainerAttributes) return false

        if (modifier != other.modifier) return false
        if (verticalAlign != other.verticalAlign) return false
        if (horizontalAlign != other.horizontalAlign) return false
        if (direction != other.direction) return false
        if (children != other.children) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (backgroundColor != other.backgroundColor) return false
        if (radius != other.radius) return false
        if (paddingLeft != other.paddingLeft) return false
        if (paddingRight != other.paddingRight) return false
        if (paddingTop != other.paddingTop) return false
        if (paddingBottom != other.paddingBottom) return false
        if (flex != other.flex) return false
        if (borderLeftWidth != other.borderLeftWidth) return false
        if (borderRightWidth != other.borderRightWidth) return false
        if (borderTopWidth != other.borderTopWidth) return false
        if (borderBottomWidth != other.borderBottomWidth) return false
        if (borderColor != other.borderColor) return false
        if (gap != other.gap) return false
        if (custom != other.custom) return false

        return true
    }

    /**
     * Starts from modifier's hash, then for each further property multiplies by 31 and adds that
     * property's hash, using 0 for null. An Int hashes to its own value, so gap = 8 adds 8 at that
     * step where null adds 0.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + verticalAlign.hashCode()
        result = 31 * result + horizontalAlign.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (radius?.hashCode() ?: 0)
        result = 31 * result + (paddingLeft?.hashCode() ?: 0)
        result = 31 * result + (paddingRight?.hashCode() ?: 0)
        result = 31 * result + (paddingTop?.hashCode() ?: 0)
        result = 31 * result + (paddingBottom?.hashCode() ?: 0)
        result = 31 * result + (flex?.hashCode() ?: 0)
        result = 31 * result + (borderLeftWidth?.hashCode() ?: 0)
        result = 31 * result + (borderRightWidth?.hashCode() ?: 0)
        result = 31 * result + (borderTopWidth?.hashCode() ?: 0)
        result = 31 * result + (borderBottomWidth?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (gap?.hashCode() ?: 0)
        result = 31 * result + custom.hashCode()
        return result
    }

    /**
     * Nullable properties that were never set print as null, for example width=null.
     */
    override fun toString(): String = "JDSContainerAttributes(modifier=$modifier, verticalAlign=$verticalAlign, horizontalAlign=$horizontalAlign, direction=$direction, children=$children, width=$width, height=$height, backgroundColor=$backgroundColor, radius=$radius, paddingLeft=$paddingLeft, paddingRight=$paddingRight, paddingTop=$paddingTop, paddingBottom=$paddingBottom, flex=$flex, borderLeftWidth=$borderLeftWidth, borderRightWidth=$borderRightWidth, borderTopWidth=$borderTopWidth, borderBottomWidth=$borderBottomWidth, borderColor=$borderColor, gap=$gap, custom=$custom)"
}
