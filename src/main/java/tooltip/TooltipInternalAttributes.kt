/*
 * Carries the settings of one tooltip as read-only properties and gives them value semantics. Each
 * constructor argument is copied into a same-named val, and equals, hashCode and toString walk
 * those eight fields in declaration order. As a result, two instances built from equal arguments
 * compare equal and hash alike. The tooltip composable reads these fields to fill its parameter
 * maps and to pick its modifier and custom string.
 */
package tooltip

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import app.engine.layer.BaseAttributes

/**
 * Every argument has a default, so TooltipInternalAttributes() yields position Right, empty label
 * and custom, and null for the optional fields.
 */
class TooltipInternalAttributes(modifier: Modifier = Modifier,
                                position: TooltipPosition = TooltipPosition.Right,
                                triggerRef: Any? = null,
                                width: Int? = null,
                                triggerSpacing: Int? = null,
                                label: String = "",
                                custom: String = "",
                                onTextLayout: ((TextLayoutResult) -> Unit)? = null
) : BaseAttributes() {
    val modifier = modifier
    val position = position
    val triggerRef = triggerRef
    val width = width
    val triggerSpacing = triggerSpacing
    val label = label
    val custom = custom
    val onTextLayout = onTextLayout
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TooltipInternalAttributes) return false

        if (modifier != other.modifier) return false
        if (position != other.position) return false
        if (triggerRef != other.triggerRef) return false
        if (width != other.width) return false
        if (triggerSpacing != other.triggerSpacing) return false
        if (label != other.label) return false
        if (custom != other.custom) return false
        if (onTextLayout != other.onTextLayout) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines exactly the fields equals compares, so equal objects get equal hashes; a null
        // field adds 0, so a null width hashes the same as width 0.
        var result = modifier.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + (triggerRef?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (triggerSpacing?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onTextLayout?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JDSTooltipInternalAttributes(modifier=$modifier, position=$position, triggerRef=$triggerRef, width=$width, triggerSpacing=$triggerSpacing, label=$label, custom=$custom, onTextLayout=$onTextLayout)"
    }
}
