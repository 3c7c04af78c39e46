/*
 * Holds the settings for an action button, each with a default, and is marked deprecated in favour
 * of JDSActionButtonAttributes. renderActionButton converts it to that type. equals, hashCode and
 * toString each cover all twelve constructor properties.
 */
package app.ui

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

@Deprecated(message = "Please use JDSActionButtonAttributes", replaceWith = ReplaceWith("JDSActionButtonAttributes"))
public class ActionButtonAttributes(
    public val modifier: Modifier = Modifier,
    public val icon: String? = null,
    public val iconPosition: IconPosition = IconPosition.left,
    public val label: String = "",
    public val kind: ButtonKind = ButtonKind.primary,
    public val appearance: ButtonAppearance = ButtonAppearance.Normal,
    public val size: ButtonSize = ButtonSize.medium,
    public val stretch: Boolean = false,
    public val state: ButtonState = ButtonState.Normal,
    public val custom: String = "",
    public val ariaLabel: String = "",
    public val onClick: (() -> Unit)? = null
) : BaseAttributes() {

    /**
     * Compares field by field. onClick uses the lambda's own equals, so two objects built with
     * separate plain lambda instances are unequal even if every other field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionButtonAttributes) return false
        if (modifier != other.modifier) return false
        if (icon != other.icon) return false
        if (iconPosition != other.iconPosition) return false
        if (label != other.label) return false
        if (kind != other.kind) return false
        if (appearance != other.appearance) return false
        if (size != other.size) return false
        if (stretch != other.stretch) return false
        if (state != other.state) return false
        if (custom != other.custom) return false
        if (ariaLabel != other.ariaLabel) return false
        if (onClick != other.onClick) return false
        return true
    }

    /**
     * Folds the fields with a multiplier of 31, in the same order as equals. Null icon or onClick
     * adds 0, which keeps equal objects at equal hashes.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + iconPosition.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + appearance.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + stretch.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + ariaLabel.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property in declaration order. onClick shows the lambda's own toString, or
     * null.
     */
    override fun toString(): String {
        return "ActionButtonAttributes(" +
                "modifier=$modifier, " +
                "icon=$icon, " +
                "iconPosition=$iconPosition, " +
                "label=$label, " +
                "kind=$kind, " +
                "appearance=$appearance, " +
                "size=$size, " +
                "stretch=$stretch, " +
                "state=$state, " +
                "custom=$custom, " +
                "ariaLabel=$ariaLabel, " +
                "onClick=$onClick)"
    }
}
