package datepicker

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Attributes for [DatepickerButton].
 *
 * @property state Visual button state.
 * @property text Text rendered on the button (e.g. the selected date).
 * @property onClick Optional click handler.
 */
 data class DatepickerButtonAttributes(
    val modifier: Modifier = Modifier,
    val state: DatepickerButtonState = DatepickerButtonState.Default,
    val text: String = "",
    val custom: String = "",
    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
