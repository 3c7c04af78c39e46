package app.ui.draw

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cell.DayCell
import jds.datepicker.DatepickerMonthEntity
import status.DayStatus

/** Colours of the plain layouts. */
internal object Palette {
    val primary = Color(0xFF3535F3)
    val onPrimary = Color.White
    val grey = Color(0xFFB5B5B5)
    val text = Color(0xFF141414)
    val tint = Color(0xFFE2E2FD)
}

/**
 * The layouts of the components whose content is more than texts and slots: lists, grids and
 * controls whose cells hand their own value to the component's handlers.
 */
object ComponentLayouts {

    /** Draws [model] by its component's layout; false when the component has none. */
    @Composable
    fun render(modifier: Modifier, model: ComponentModel, state: Any?): Boolean {
        when (model.name) {
            "DatepickerMobileInternal" -> DatePicker(modifier, model)
            "DatepickerCalendar" -> Column(modifier.component(model, null)) {
                WeekDays(model.values["days"] as? List<*>)
                DayGrid(model.values["rows"] as? List<*>) { model.send("onSelect", it) }
            }
            "DatepickerCalendarHeader" -> Row(modifier.component(model, null)) { WeekDays(model.values["days"] as? List<*>) }
            "DatepickerMonthView" -> Column(modifier.component(model, null)) {
                MonthList(model.values["months"] as? List<*>) { model.send("onSelect", it) }
            }
            else -> return false
        }
        return true
    }

    @Composable
    private fun DatePicker(modifier: Modifier, model: ComponentModel) {
        if (model.string("open") != "true") return
        Column(modifier.component(model, null).padding(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (model.values["showArrows"] != false) ActionText("‹", "datepicker-prev", model.action("_onPrev"))
                ActionText(model.string("month").orEmpty(), "datepicker-month", model.action("_onMonthClick"))
                ActionText(model.string("year").orEmpty(), "datepicker-year", model.action("_onYearClick"))
                if (model.values["showArrows"] != false) ActionText("›", "datepicker-next", model.action("_onNext"))
            }
            when (model.string("state")) {
                "month" -> MonthList(model.values["months"] as? List<*>) { model.send("_onMonthSelect", it) }
                "year" -> (model.values["loadedYears"] as? List<*>).orEmpty().forEach { year ->
                    ActionText(year.toString(), "year-$year") { model.send("_onYearSelect", year.toString()) }
                }
                else -> {
                    WeekDays(model.values["calendarDays"] as? List<*>)
                    DayGrid(model.values["calendarRows"] as? List<*>) { model.send("_onSelect", it) }
                }
            }
            model.string("confirmDate")?.let { BasicText(it, Modifier.padding(vertical = 8.dp).testTag("datepicker-date")) }
            Box(
                Modifier.background(Palette.primary, RoundedCornerShape(24.dp))
                    .clickable { model.action("onConfirm")?.invoke() }
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .testTag("datepicker-confirm")
            ) { BasicText(model.string("_confirmLabel").orEmpty(), style = TextStyle(color = Palette.onPrimary)) }
        }
    }

    @Composable
    internal fun ActionText(text: String, tag: String, onClick: (() -> Unit)?) {
        BasicText(
            text,
            Modifier.testTag(tag).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(8.dp),
        )
    }

    @Composable
    private fun WeekDays(days: List<*>?) {
        Row {
            days.orEmpty().forEach {
                BasicText(it.toString(), Modifier.size(40.dp).padding(top = 12.dp), style = TextStyle(textAlign = TextAlign.Center))
            }
        }
    }

    /** Weeks of day cells; a day that is not disabled hands its text to [onSelect]. */
    @Composable
    private fun DayGrid(rows: List<*>?, onSelect: (String) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            rows.orEmpty().forEach { week ->
                Row {
                    (week as? List<*>).orEmpty().forEach { cell ->
                        val day = cell as? DayCell
                        val text = day?.text.orEmpty()
                        val selectable = day != null && text.isNotEmpty() && !day.disabled
                        val selected = day?.status == DayStatus.Selected
                        Box(
                            Modifier.size(40.dp)
                                .then(if (selected) Modifier.background(Palette.primary, CircleShape) else Modifier)
                                .then(if (day?.status == DayStatus.Current) Modifier.border(1.dp, Palette.primary, CircleShape) else Modifier)
                                .then(if (selectable) Modifier.clickable { onSelect(text) } else Modifier)
                                .alpha(if (day?.disabled == true) 0.3f else 1f),
                            contentAlignment = Alignment.Center,
                        ) {
                            BasicText(text, style = TextStyle(color = if (selected) Palette.onPrimary else Palette.text))
                        }
                    }
                }
            }
        }
    }

    /** Month names; one that is not disabled hands its name to [onSelect]. */
    @Composable
    private fun MonthList(months: List<*>?, onSelect: (String) -> Unit) {
        months.orEmpty().forEach { entry ->
            val month = entry as? DatepickerMonthEntity ?: return@forEach
            BasicText(
                month.name,
                Modifier.padding(8.dp)
                    .then(if (month.state == DayStatus.Selected) Modifier.background(Palette.tint) else Modifier)
                    .then(if (!month.disabled) Modifier.clickable { onSelect(month.name) } else Modifier)
                    .alpha(if (month.disabled) 0.3f else 1f),
            )
        }
    }
}
