/*
 * Holds one skeleton's inputs: the modifier, shape, animated flag, optional width and custom
 * string. It defines value equality and hashing over all five, so two instances built with the
 * same arguments compare equal and hash alike.
 */
package skeleton

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * With every default taken, the result is a non-animated circle with no width and an empty custom
 * string.
 */
class SkeletonAttributes(
    val modifier: Modifier = Modifier,
    val shape: SkeletonShape = SkeletonShape.Circle,
    val animated: Boolean = false,
    val width: Int? = null,
    val custom: String = ""

    ) : BaseAttributes() {
    /**
     * Checks identity first as a shortcut, rejects any other type, and then requires all five
     * fields to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkeletonAttributes) return false
        if (modifier != other.modifier) return false
        if (shape != other.shape) return false
        if (animated != other.animated) return false
        if (width != other.width) return false
        if (custom != other.custom) return false
        return true
    }
    /**
     * Folds the same five fields as equals with a multiplier of 31, so equal instances give equal
     * hashes. A null width adds 0, so with the other fields fixed, width null and width 0 hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + animated.hashCode()
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + custom.hashCode()
        return result
    }
    /**
     * Prints every field, so two instances that print differently are not equal.
     */
    override fun toString(): String =
        "JDSSkeletonAttributes(" +
                "modifier=$modifier, " +
                "shape=$shape, " +
                "animated=$animated, " +
                "width=$width, " +
                "custom=$custom)"
}
