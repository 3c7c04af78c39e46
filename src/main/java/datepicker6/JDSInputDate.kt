/*
 * Renders a date input by handing its data to a generic component engine. If the helper rejects
 * the item, nothing is drawn. Otherwise flags, raw values, helper-built callbacks, accessibility
 * labels and analytics data go into separate maps, and buildComponent receives them under the name
 * "InputDate". ApplyComponent then draws the result with the current interaction state. One
 * remembered interaction source is both given to the engine among the handlers and watched for
 * presses to pick that state.
 */
package datepicker6

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.engine.builder.buildComponent
import kotlinx.collections.immutable.persistentMapOf
import app.engine.layer.BaseAttributes
import interaction.InteractionState
import app.ui.draw.ApplyComponent

@Composable fun InputDate(
    item: InputDateAttributes,
    helper: InputDateHelper = InputDateHelper.create(),
) {
    // When the helper rejects the item, the function returns before building anything, so no
    // component is drawn.
    if (helper.isInvalid(item)) return
    // Booleans are stored as text, so disabled = true becomes "true". linkedMapOf keeps this
    // insertion order when the map is passed on.
    val attributesMap = linkedMapOf(
        "mmError" to item.mmError.toString(),
        "yyError" to item.yyError.toString(),
        "disabled" to item.disabled.toString(),
        "error" to item.error.toString(),
        "ddError" to item.ddError.toString(),
        "showCalendar" to item.showCalendar.toString(),
    )
    // Unlike the flags above, these values are passed as they are, without conversion to text.
    val additionalAttrs = linkedMapOf(
        "helperText" to item.helperText,
        "_datepickerOpen" to item.openCalendar,
        "_offsetX" to helper.getInnerPadding(item),
        "_offsetY" to helper.getOuterPadding(item),
        "triggerRef" to item.triggerRef,
        "min" to item.min,
        "max" to item.max,
        "label" to item.label,
        "ddValue" to item.ddValue,
        "errorText" to item.errorText,
        "mmValue" to item.mmValue,
        "yyValue" to item.yyValue,
        )
    // remember keeps one source across recompositions, so the pressed flag below reads the same
    // object that is sent with the handlers.
    val mutableInteractionSource = remember { MutableInteractionSource() }
    val interactionSourceState = mutableInteractionSource.collectIsPressedAsState()
    // The state starts as Normal and changes only through the effect below.
    var stateItem by remember { mutableStateOf(InteractionState.Normal) }
    // Show the active look while the field is pressed.
    LaunchedEffect(interactionSourceState.value) {
        stateItem = if (interactionSourceState.value) InteractionState.Active else InteractionState.Normal
    }
    val handler = linkedMapOf(
        "onCalendarClick" to helper.getOnCalendarClick(item),
        "onDatepickerClose" to helper.getOnDatepickerClose(item),
        "onDatepickerSelect" to helper.getOnDatepickerSelect(item),
        "onDateChange" to helper.getOnDateChange(item),
        "onDateSubmit" to helper.getOnDateSubmit(item),
        "onMonthChange" to helper.getOnMonthChange(item),
        "onMonthSubmit" to helper.getOnMonthSubmit(item),
        "onYearChange" to helper.getOnYearChange(item),
        "onYearSubmit" to helper.getOnYearSubmit(item),
        "MutableInteractionSource" to mutableInteractionSource
    )
    // The style map is always empty here. Drawing uses result.style returned by buildComponent.
    val style = hashMapOf<String, BaseAttributes>()
    val accessibility = persistentMapOf(
        "datepickerAriaLabel" to item.accessibility.datepickerAriaLabel,
        "dateAriaLabel" to item.accessibility.dateAriaLabel,
        "monthAriaLabel" to item.accessibility.monthAriaLabel,
        "yearAriaLabel" to item.accessibility.yearAriaLabel
    )
    // The item's custom data is passed through unchanged as analytics.
    val analytics = item.custom
    val result = buildComponent(
        "InputDate",
        attributesMap,
        additionalAttrs,
        style,
        handler,
        accessibility,
        analytics ,
    )
    // ApplyComponent returns a composable, which the trailing () calls at once.
    ApplyComponent(
        item.modifier,
        result.style,
        result.attrs,
        stateItem
    )()
}
