package datepicker5

/** The date picker's state as its attribute gives it. */
enum class DatePickerState(val value: String) {
    Default("default"),
    Disabled("disabled"),
}

/** What the picker shows: the month grid, the list of months, or the list of years. */
enum class ViewMode {
    Default,
    MonthView,
    YearView;

    /** The value the renderer reads under "state". */
    fun stateValue(): String = when (this) {
        Default -> "default"
        MonthView -> "month"
        YearView -> "year"
    }
}

/** The years the year list offers, and the one shown. */
data class YearData(val years: List<Int>, val selected: Int)

fun DatePickerMobileAttributes.isOpen(): Boolean = open

fun DatePickerMobileAttributes.isShowArrows(): Boolean = showArrows

fun DatePickerMobileAttributes.isYearSelectable(): Boolean = yearSelectable

fun DatePickerMobileAttributes.isMonthSelectable(): Boolean = monthSelectable
