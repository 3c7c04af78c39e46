/*
 * Holds the deprecated spinner's settings, which Spinner converts into JDSSpinnerAttributes, and
 * defines value equality over all eight properties so instances with the same settings compare and
 * hash alike.
 */
package spinner

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * The defaults give a medium, normal spinner with its label on the right, no overlay, an empty
 * label and a null value.
 */
@Deprecated("Please use JDSSpinnerAttributes", ReplaceWith("JDSSpinnerAttributes"))
class SpinnerAttributes(
        val modifier: Modifier = Modifier,
        val labelPosition: SpinnerLabelPosition = SpinnerLabelPosition.Right,
        val size: SpinnerSize = SpinnerSize.Medium,
        val kind: SpinnerKind = SpinnerKind.Normal,
        val label: String = "",
        val isOverlay: Boolean = false,
        val value: Float? = null,
        val custom: String = ""
): BaseAttributes() {

    /**
     * Checks identity first, then each property in declaration order, and returns false at the
     * first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpinnerAttributes) return false

        if (modifier != other.modifier) return false
        if (labelPosition != other.labelPosition) return false
        if (size != other.size) return false
        if (kind != other.kind) return false
        if (label != other.label) return false
        if (isOverlay != other.isOverlay) return false
        if (value != other.value) return false
        if (custom != other.custom) return false

        return true
    }

    /**
     * Folds each property's hash in as result = 31 * result + hash, following the order used by
     * equals.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + labelPosition.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isOverlay.hashCode()
        // A null value adds 0, the same as 0f, whose hash is 0; equals still tells null and 0f
        // apart.
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + custom.hashCode()
        return result
    }

    override fun toString(): String {
        return "SpinnerAttributes(modifier=$modifier, labelPosition=$labelPosition, size=$size, kind=$kind, label=$label, isOverlay=$isOverlay, value=$value, custom=$custom)"
    }

}
