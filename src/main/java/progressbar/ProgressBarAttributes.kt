package progressbar

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import norrimex.FeedbackBlockState

/**
 * Attributes of the progress bar.
 */
data class ProgressBarAttributes(
    /**
     * Modifier for styling and positioning.
     */
    val modifier: Modifier = Modifier,
    /**
     * The position for the label relative to the progress bar.
     */
    val labelPosition: LabelPosition = LabelPosition.Stretch,
    /**
     * The kind of the progress bar.
     */
    val kind: ProgressBarKind = ProgressBarKind.Determinate,
    /**
     * The state of the progress bar.
     */
    val state: FeedbackBlockState = FeedbackBlockState.None,
    /**
     * The label for the progress bar. It should be separate from the valueLabel (if any).
     */
    val label: String = "",
    /**
     * The value of the progress. Expects a number between 0 and 1.
     */
    val value: Float? = null,
    /**
     * The label displayed for the current value.
     */
    val valueLabel: String = "",
    /**
     * Custom identifier passed on when the component is resolved.
     */
    val custom: String = "",
    /**
     * Accessibility configuration for the progress bar.
     */
    val accessibility: ProgressBarAccessibility = ProgressBarAccessibility(),
) : BaseAttributes() {
    /**
     * Written by hand so the text carries the JDSProgressBarAttributes name. A field added to the
     * constructor must also be added here, or it will be missing from the output.
     */
    override fun toString(): String =
        "JDSProgressBarAttributes(modifier=$modifier, labelPosition=$labelPosition, kind=$kind, state=$state" +
            ", label=$label, value=$value, valueLabel=$valueLabel, custom=$custom, accessibility=$accessibility)"
}
