/*
 * Renders a mobile date picker by keeping three pieces of remembered state (view mode, selected
 * date, and the displayed month and year pair) and flattening them into three ordered maps: state,
 * attributes and actions. Each action passes a local state mutation as a lambda to the matching
 * handlers method, so the handlers decide how UI events reach that state.
 * ComponentModelBuilder.build combines the maps with item.custom, and drawUI draws the result with
 * a hover-driven interaction status. State changes cause recomposition, which rebuilds every map
 * from the new values.
 */
package datepicker5

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.engine.builder.ComponentModelBuilder
import datepicker4.createDate
import datepicker4.formatDateToString
import datepicker4.getMonthYear
import datepicker4.mapMonthIndexToName
import datepicker4.mapMonthNameToIndex
import datepicker4.nextMonth
import datepicker4.previousMonth
import app.ui.draw.drawUI
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import compose.platform.PlatformResources
import interaction.InteractionState
import java.util.Calendar
import java.util.Date

@Composable
fun renderDatepicker(
    item: DatePickerMobileAttributes,
    handlers: DatepickerMobileHandlers = DatepickerMobileHandlers.default()
) {
    // State
    val viewMode = remember { mutableStateOf(ViewMode.Default) }

    // Selected date varianle
    val selectedDate = remember { mutableStateOf(item.value ?: Date()) }

    // Calendar
    val displayDate = remember { mutableStateOf(getMonthYear(selectedDate.value)) } // (displayedMonth, displayedYear)

    // Read before the hidden check, so the lookup stays in the same place on every composition;
    // yearLabel and mapMonthNameToIndex use it.
    val platformContext = PlatformResources.getPlatformContext()

    // Hidden only after the state above is remembered, so it survives while hidden
    if (handlers.isHidden(item)) return

    // Node element source
    val status = remember { mutableStateOf(InteractionState.Normal) }
    // Handed to the model under the "MutableInteractionSource" action key and observed here, so
    // hover on the drawn element updates status.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()

    // Keyed on isHovered, so the effect runs again each time hover starts or ends.
    LaunchedEffect(isHovered) {
        status.value = if (isHovered) InteractionState.Active else InteractionState.Normal
    }

    // Returns to the default view
    val onClose: () -> Unit = {
        viewMode.value = ViewMode.Default
    }

    // Both values are strings: the view mode's stateValue and the open flag.
    val state = linkedMapOf(("state" to viewMode.value.stateValue()), ("open" to item.isOpen().toString()))

    val attributes = linkedMapOf(
        ("date" to 1),
        ("month" to handlers.monthLabel(item, displayDate.value)),
        ("year" to handlers.yearLabel(item, displayDate.value, platformContext)),
        ("value" to selectedDate.value),
        ("calendarData" to item.calendarData),
        ("calendarDays" to handlers.calendarDays(item)),
        ("calendarRows" to handlers.calendarRows(item, selectedDate.value, displayDate.value)),
        ("months" to handlers.months(item, displayDate.value)),
        ("_confirmLabel" to handlers.confirmLabel(item)),
        ("current" to item.current),
        ("yearData" to handlers.yearData(item, displayDate.value)),
        ("loadedYears" to handlers.loadedYears(item, displayDate.value)),
        ("confirmDate" to formatDateToString(selectedDate.value)),
        ("monthName" to mapMonthIndexToName(displayDate.value.first)),
        ("showArrows" to item.isShowArrows()),
        ("yearSelectable" to item.isYearSelectable()),
        ("monthSelectable" to item.isMonthSelectable())
    )

    // The _onNext/_onNextCalendar keys get the same mutation, and so do the
    // _onPrev/_onPrevCalendar keys.
    val actions = linkedMapOf(
        ("_onNextCalendar" to handlers.onNext(item) {
            displayDate.value = nextMonth(displayDate.value)
        }),
        ("_onSelect" to handlers.onSelect(item) { dateString: String ->
            val date = dateString.toIntOrNull() ?: 1
            // A non-numeric day string falls back to day 1 of the displayed month and year.
            selectedDate.value = createDate(
                date,
                displayDate.value.first,
                displayDate.value.second
            )
        }),
        ("_onPrevCalendar" to handlers.onPrev(item) {
            displayDate.value = previousMonth(displayDate.value)
        }),
        ("_onMonthSelect" to handlers.onMonthSelect(item) { month: String ->
            displayDate.value = Pair(
                mapMonthNameToIndex(month, platformContext),
                displayDate.value.second)
            // Picking a month also leaves the month view.
            viewMode.value = ViewMode.Default
        }),
        ("onConfirm" to handlers.onConfirm(item, selectedDate.value, displayDate.value)),
        ("_onYearSelect" to handlers.onYearSelect(item) { year: String ->
            displayDate.value = Pair(
                displayDate.value.first,
                Integer.parseInt(year)
            )

            // Fix the date to max days
            val oldCal = Calendar.getInstance()
            // Keeps the previously selected day of month so it can be carried into the new year.
            oldCal.time = selectedDate.value

            val updateCal = Calendar.getInstance()
            // Day 1 is used so getActualMaximum reads the length of the target month, not a month
            // that has rolled over.
            updateCal.set(displayDate.value.second, displayDate.value.first, 1)

            val daysRange = updateCal.getActualMaximum(Calendar.DAY_OF_MONTH)

            // Example: selected day 31 with displayed month index 1 and year "2023" gives a
            // maximum of 28, so the day becomes 28. The month comes from the displayed month, not
            // the old selection, and the time of day stays at the current time from getInstance.
            updateCal.set(
                displayDate.value.second,
                displayDate.value.first, minOf(oldCal.get(Calendar.DAY_OF_MONTH), daysRange)
            )

            selectedDate.value = updateCal.time
            viewMode.value = ViewMode.Default
        }),
        ("onClose" to handlers.onClose(item)),
        ("_onBack" to handlers.onBack(item, onClose)),
        ("_onMonthClick" to handlers.onMonthClick(item) {
            // Toggles between month view and default; from year view it switches straight to month
            // view.
            viewMode.value = if (viewMode.value == ViewMode.MonthView) ViewMode.Default else ViewMode.MonthView
        }),
        ("_onPrev" to handlers.onPrev(item) {
            displayDate.value = previousMonth(displayDate.value)
        }),
        ("_onYearClick" to handlers.onYearClick(item) {
            viewMode.value = if (viewMode.value == ViewMode.YearView) ViewMode.Default else ViewMode.YearView
        }),
        ("_onNext" to handlers.onNext(item) {
            displayDate.value = nextMonth(displayDate.value)
        }),
        ("MutableInteractionSource" to interactionSource),
    )

    // The name string selects the model that the maps are applied to.
    val viewModel = ComponentModelBuilder.build(
        "DatepickerMobileInternal",
        state,
        attributes,
        actions,
        item.custom
    )

    // drawUI returns a composable function, which the trailing parentheses invoke at once.
    drawUI(
        item.modifier,
        viewModel.model,
        viewModel.states,
        status.value
    )()
}
