/*
 * Holds every setting and callback of a date input as one immutable value that extends
 * BaseAttributes. Each field has a default, so callers set only what they change. Day, month and
 * year values and error flags are kept separately, and InputDateHelper reads the callbacks back
 * out.
 */
package datepicker6

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import java.util.Date

/**
 * As a data class, copy() gives a changed value, and equality compares every field, the callbacks
 * included.
 */
data class JDSInputDateAttributes(
    val modifier: Modifier = Modifier,
    val mmError: Boolean = false,
    val yyError: Boolean = false,
    val disabled: Boolean = false,
    val error: Boolean = false,
    val ddError: Boolean = false,
    val showCalendar: Boolean = true,
    val openCalendar: Boolean = false,
    val helperText: String = "",
    val triggerRef: Any? = null,
    val min: Date? = null,
    val max: Date? = null,
    val label: String = "",
    val ddValue: String? = null,
    val errorText: String = "",
    val mmValue: String? = null,
    val yyValue: String? = null,
    val custom: String = "",
    val accessibility: JDSInputDateAccessibility = JDSInputDateAccessibility(),
    val onCalendarClick: (() -> Unit)? = null,
    val onDatepickerClose: (() -> Unit)? = null,
    val onDatepickerSelect: ((Date) -> Unit)? = null,
    val onDateChange: ((String) -> Unit)? = null,
    val onDateSubmit: ((Date) -> Unit)? = null,
    val onMonthChange: ((String) -> Unit)? = null,
    val onMonthSubmit: (() -> Unit)? = null,
    val onYearChange: ((String) -> Unit)? = null,
    val onYearSubmit: (() -> Unit)? = null
) : BaseAttributes()
