/*
 * Keeps the deprecated spinner entry point working by copying each legacy attribute into a
 * JDSSpinnerAttributes and rendering JDSSpinner with it.
 */
package spinner

import androidx.compose.runtime.Composable
import spinner2.JDSSpinner
import spinner2.JDSSpinnerAttributes
import spinner2.SpinnerHelper

@Suppress("FunctionName")
@Deprecated("Please use JDSSpinner with item param with type as JDSSpinnerAttributes")
@Composable
fun Spinner(
        item: SpinnerAttributes,
        helper: SpinnerHelper = SpinnerHelper.create()
) {
    // with(item) lets the fields be read unqualified; isOverlay, label, value and custom pass
    // through unchanged, while only size, labelPosition and kind are converted.
    with(item) {
        // the legacy enums are mapped to their counterparts of the new spinner
        JDSSpinner(
                item = JDSSpinnerAttributes(
                        modifier = modifier,
                        size = SpinnerSize.toSpinnerSize(size),
                        labelPosition = SpinnerLabelPosition.toLabelPosition(labelPosition),
                        kind = SpinnerKind.toSpinnerType(kind),
                        isOverlay = isOverlay,
                        label = label,
                        value = value,
                        custom = custom
                )
        )
    }
}
