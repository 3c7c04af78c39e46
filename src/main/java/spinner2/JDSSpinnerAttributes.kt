/*
 * Carries each input of a spinner, with defaults for a medium, normal-kind, non-overlay spinner
 * labelled on the right.
 */
package spinner2

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * A null value marks the spinner indeterminate; otherwise value is scaled by 360, so 0.5 is drawn
 * as 180.
 */
data class JDSSpinnerAttributes(
    // Core
    val modifier: Modifier = Modifier,
    val size: JDSSpinnerSize = JDSSpinnerSize.Medium,
    val labelPosition: JDSSpinnerLabelPosition = JDSSpinnerLabelPosition.Right,
    val kind: JDSSpinnerKind = JDSSpinnerKind.Normal,
    val isOverlay: Boolean = false,
    // Content
    val label: String = "",
    val value: Float? = null,
    // Analytics
    val custom: String = "",
    val accessibility: JDSSpinnerAccessibility = JDSSpinnerAccessibility(),
) : BaseAttributes()
