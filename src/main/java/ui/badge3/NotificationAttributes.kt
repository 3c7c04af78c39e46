/*
 * Bundles everything a notification badge needs: modifier, size, kind, border, label, custom
 * string and accessibility. The defaults give an extra-small dot without a border and with an
 * empty label. Equality and hashing cover every field, including the Modifier and the nested
 * accessibility object, so equal instances always produce equal hashes.
 */
package ui.badge3

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

class NotificationAttributes (
    /**Modifier */
    val modifier: Modifier = Modifier,
    /**Size */
    val size: BadgeSize = BadgeSize.XtraSmall,
    /**Kind */
    val kind: BadgeKind = BadgeKind.Dot,
    /**Badge has border or not*/
    val border: Boolean = false,
    /**Label for counter */
    val label: String = "",
    /** Custom logic carrier */
    val custom: String = "",
    /**Accessibility data*/
    val accessibility: NotificationAccessibility = NotificationAccessibility()
) : BaseAttributes() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationAttributes) return false

        // Modifier is compared with its own equals, so the result depends on how that Modifier
        // implements equality.
        if (modifier != other.modifier) return false
        if (size != other.size) return false
        if (kind != other.kind) return false
        if (border != other.border) return false
        if (label != other.label) return false
        if (custom != other.custom) return false
        if (accessibility != other.accessibility) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in the same order that equals checks them, each step multiplying by 31
        // before adding the next hash. A field added to the class must be added to equals,
        // hashCode and toString together.
        var result = modifier.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + accessibility.hashCode()
        return result
    }

    override fun toString(): String {
        return "JDSBadgeV2NotificationAttributes(modifier=$modifier, size=$size, kind=$kind, border=$border, label=$label, custom=$custom, accessibility=$accessibility)"
    }
}
