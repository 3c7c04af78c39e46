/*
 * Helpers for a date picker. They build a month grid of DayCell rows and decide which days, months
 * and years are disabled against min/max bounds and disabled or enabled lists. They also render
 * dates and numbers either in English or through string resources, depending on the
 * LocalAppStrings "lang" and "numeric" keys. Months are zero-based Calendar indices throughout,
 * and month navigation passes them as Pair(month, year). The @Composable functions read
 * LocalAppStrings, so they must run inside composition; the PlatformContext variants look up
 * resources outside it.
 */
package datepicker4

import androidx.compose.runtime.Composable
import compose.platform.PlatformContext
import resources.getString2
import resources.getStringResource
import resources.getStringResourceId
import status.DayStatus
import cell.DayCell
import localization.LocalAppStrings
import numbers.getNumberString
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList
import calendar.CalendarData
import dateconfig.DateFormatPattern
import dateconfig.DisabledDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Uses the default locale; it is used once at load time to parse the picker-wide bounds.
 */
@JvmField
val dateFormat = SimpleDateFormat("dd/MM/yyyy")
/**
 * Parsed to midnight in the default time zone, like maxDate below.
 */
@JvmField
val minDate: Date = dateFormat.parse("01/01/1800")
@JvmField
val maxDate: Date = dateFormat.parse("31/12/4000")

/**
 * Returns the English literal when lang is "en"; otherwise it looks up the confirm_button
 * resource.
 */
@Composable
fun confirmText(): String = if (LocalAppStrings.current["lang"] == "en") "Confirm"
                                    else getStringResource("confirm_button")

// When enabled dates are given, only those dates can be picked; otherwise range, disabled dates and disabled weekdays apply.
fun isDateDisabled(date: Date?, minDate: Date?, maxDate: Date?, disabledDates: List<Date>, enabledDates: List<Date>, disabledDays: List<DisabledDay>): Boolean {
    // A null date is treated as selectable.
    if(date == null) return false

    val selectedDate = stripTime(date)

    // A non-empty enabledDates list overrides everything else, including min/max and disabledDays,
    // so a listed date stays enabled even outside the range.
    if (enabledDates.isNotEmpty()) {
        return enabledDates.firstOrNull { stripTime(it) == selectedDate } == null
    } else {
        // Matched against Calendar.DAY_OF_WEEK, so dayOfWeek values run from 1 (Sunday) to 7
        // (Saturday).
        val dayInt = disabledDays.firstOrNull { it.dayOfWeek == getDayOfWeekIndex(date) }
        val disabledDate = disabledDates.find { stripTime(it) == selectedDate }

        return when {
            // The max check compares whole days, so any time on the max day passes. The min check
            // compares exact instants, so a date at 08:00 on the min day is disabled when minDate
            // is 09:00 that day.
            minDate != null && maxDate != null -> date < minDate || stripTime(date) > stripTime(maxDate) || disabledDate != null || dayInt != null
            minDate != null -> date < minDate || disabledDate != null || dayInt != null
            maxDate != null -> stripTime(date) > stripTime(maxDate) || disabledDate != null || dayInt != null
            else -> disabledDate != null || dayInt != null
        }
    }
}

/**
 * Joins weekday abbreviation, zero-padded day, month name and four-digit year, each localized by
 * its own helper.
 */
@Composable
fun formatDateToString(date: Date): String = getWeekDay(date) + ", " + getDay(date) + " " + getMonth(date) + " " + getYear(date)

/**
 * Month is zero-based and the current time of day is kept. Calendar is lenient, so createDate(31,
 * 1, 2024) rolls over to March 2.
 */
fun createDate(date: Int, month: Int, year: Int): Date = Calendar.getInstance().run {
    set(year, month, date)
    time
}

// Builds the month grid as weeks of seven cells, padded with empty cells before the first and after the last day.
@Composable
fun getDateList(month: Int, year: Int, selectedDate: Date, calendarData: CalendarData, showDaysAtTheEndOfMonth: Boolean): ImmutableList<ImmutableList<DayCell>> {
    // Only year, month and day are set, so the current time of day remains in the calendar.
    val calendar = Calendar.getInstance().apply { set(year, month, 1) }
    // DAY_OF_WEEK is 1 for Sunday, so grid rows start on Sunday.
    val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val days = mutableListOf<DayCell>()
    // "en" keeps Western digits; any other value routes each day through getDayString.
    val numeric = LocalAppStrings.current["numeric"]

    // A month starting on Wednesday (4) gets 3 leading blank cells; a Sunday start gets none.
    if(firstDayOfWeek > Calendar.SUNDAY) {
        repeat(firstDayOfWeek - 1) {
            days.add(DayCell("", DayStatus.Default, false))
        }
    }
    for(day in 1..maxDay) {
        // Each day's Date carries the current time of day into isDateDisabled, which matters for
        // its instant-based minDate check.
        val selectedCalendar = Calendar.getInstance().apply { set(year, month, day) }
        val status = getDayStatus(day, month, year, selectedDate)
        days.add(
            DayCell(
                if (numeric == "en") day.toString() else getDayString(day.toString()),
                status,
                isDateDisabled(selectedCalendar.time, calendarData.minDate, calendarData.maxDate, calendarData.disabledDates, calendarData.enabledDates, calendarData.disabledDays)
            )
        )
    }
    // Example: 3 blanks plus 31 days is 34 cells, 34 % 7 = 6, so 1 trailing blank gives 35 cells.
    // A remainder of 0 yields 7, which is skipped.
    val remainingDays = 7 - (days.size % 7)
    if(remainingDays != 7) {
        repeat(remainingDays){
            days.add(DayCell("", DayStatus.Default, false))
        }
    }

    // Produces rows of exactly seven cells, usually five or six rows.
    return days.chunked(7).map { it.toImmutableList() }.toImmutableList()
}

/**
 * Returns the same shared instance parsed at load.
 */
fun getMaxDateValue() = maxDate

fun getMinDateValue() = minDate

@Composable
fun getDay(date: Date): String {
    // Locale.ENGLISH yields ASCII, zero-padded digits such as "05", which getDayString accepts.
    val day = SimpleDateFormat("dd", Locale.ENGLISH).format(date)
    return if (LocalAppStrings.current["numeric"] == "en") day else getDayString(day)
}

fun getDayOfWeekIndex(date: Date?): Int = Calendar.getInstance().run {
    setTime(date)
    get(Calendar.DAY_OF_WEEK)
}

/**
 * Accepts padded and unpadded day numbers; anything unmatched falls back to the "one" resource.
 */
@Composable
fun getDayString(day: String): String = when(day) {
    "1", "01" -> getStringResource("one")
    "2", "02" -> getStringResource("two")
    "3", "03" -> getStringResource("three")
    "4", "04" -> getStringResource("four")
    "5", "05" -> getStringResource("five")
    "6", "06" -> getStringResource("six")
    "7", "07" -> getStringResource("seven")
    "8", "08" -> getStringResource("eight")
    "9", "09" -> getStringResource("nine")
    "10" -> getStringResource("ten")
    "11" -> getStringResource("eleven")
    "12" -> getStringResource("twelve")
    "13" -> getStringResource("thirteen")
    "14" -> getStringResource("fourteen")
    "15" -> getStringResource("fifteen")
    "16" -> getStringResource("sixteen")
    "17" -> getStringResource("seventeen")
    "18" -> getStringResource("eighteen")
    "19" -> getStringResource("nineteen")
    "20" -> getStringResource("twenty")
    "21" -> getStringResource("twenty_one")
    "22" -> getStringResource("twenty_two")
    "23" -> getStringResource("twenty_three")
    "24" -> getStringResource("twenty_four")
    "25" -> getStringResource("twenty_five")
    "26" -> getStringResource("twenty_six")
    "27" -> getStringResource("twenty_seven")
    "28" -> getStringResource("twenty_eight")
    "29" -> getStringResource("twenty_nine")
    "30" -> getStringResource("thirty")
    "31" -> getStringResource("thirty_one")
    else -> getStringResource("one")
}

/**
 * Handles single digits only; any other number falls back to the "zero" word.
 */
fun numberToWord(number: Int, context: PlatformContext): String = when (number) {
    0 ->  getString2(context, "zero".getStringResourceId())
    1 -> getString2(context, "one".getStringResourceId())
    2 -> getString2(context, "two".getStringResourceId())
    3 -> getString2(context, "three".getStringResourceId())
    4 -> getString2(context, "four".getStringResourceId())
    5 -> getString2(context, "five".getStringResourceId())
    6 -> getString2(context, "six".getStringResourceId())
    7 -> getString2(context, "seven".getStringResourceId())
    8 -> getString2(context, "eight".getStringResourceId())
    9 -> getString2(context, "nine".getStringResourceId())
    else -> getString2(context, "zero".getStringResourceId())
}

// Drops the time of day by formatting and re-parsing with a date-only pattern.
fun stripTime(date: Date): Date {
    // The parsed result is midnight in the default time zone. Callers compare such results with
    // ==, which uses Date.equals on milliseconds, so both sides must be stripped.
    val sdf = SimpleDateFormat(DateFormatPattern.DDMMYYYY.pattern, Locale.ENGLISH)
    val noTimeDateString = sdf.format(date)
    return sdf.parse(noTimeDateString)
}

@Composable
fun getMonth(date: Date): String {
    // The English month name doubles as the resource key. differentLang is true for "en", in which
    // case the name is returned as is.
    val obtainedMonth = SimpleDateFormat("MMMM", Locale.ENGLISH).format(date)
    val differentLang = LocalAppStrings.current["lang"] == "en"
    return if(differentLang) obtainedMonth else getStringResource(obtainedMonth)
}

/**
 * The month is zero-based; the pair order is (month, year).
 */
fun getMonthYear(date: Date): Pair<Int, Int> = Calendar.getInstance().run {
    timeInMillis = date.time
    val month = get(Calendar.MONTH)
    val year = get(Calendar.YEAR)
    Pair(month, year)
}

fun nextMonth(monthYearPair: Pair<Int, Int>): Pair<Int, Int> = Calendar.getInstance().run{
    set(monthYearPair.second, monthYearPair.first, 1)
    add(Calendar.MONTH, 1)
    getMonthYear(time)
}

fun previousMonth(monthYearPair: Pair<Int, Int>): Pair<Int, Int> =
    Calendar.getInstance().run{
        set(monthYearPair.second, monthYearPair.first, 1)
        // Pair(0, 2024) becomes Pair(11, 2023).
        add(Calendar.MONTH, -1)
        getMonthYear(time)
    }

/**
 * Selected wins over Current when today is also the selected date.
 */
fun getDayStatus(day: Int, month: Int, year: Int, selectedDate: Date): DayStatus = when {
    isSameDay(day, month, year, selectedDate) -> DayStatus.Selected
    isToday(day, month, year) -> DayStatus.Current
    else -> DayStatus.Default
}

@Composable
fun getWeekDay(date: Date): String {
    // Locale.ENGLISH keeps the abbreviations matching the branches below; the else branch covers
    // "Sun".
    val day = SimpleDateFormat("EEE", Locale.ENGLISH).format(date)
    val differentLang = LocalAppStrings.current["lang"] == "en"
    return when(day) {
        "Mon" -> if(differentLang) "Mon" else getStringResource("day_monday")
        "Tue" -> if(differentLang) "Tue" else getStringResource("day_tuesday")
        "Wed" -> if(differentLang) "Wed" else getStringResource("day_wednesday")
        "Thu" -> if(differentLang) "Thu" else getStringResource("day_thursday")
        "Fri" -> if(differentLang) "Fri" else getStringResource("day_friday")
        "Sat" -> if(differentLang) "Sat" else getStringResource("day_saturday")
        else -> if(differentLang) "Sun" else getStringResource("day_sunday")
    }
}

@Composable
fun getYear(date: Date): String {
    val language = LocalAppStrings.current["numeric"]
    val year = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
    // Non-"en" numeric settings pass the whole year to getNumberString rather than converting it
    // digit by digit.
    return if(language == "en") year else getNumberString(year.toInt())
}

/**
 * Converts digit by digit and concatenates the words with no separator, so 2024 becomes the words
 * for 2, 0, 2, 4. A negative number throws because '-' has no digit value.
 */
fun numberToLocalizedString(number: Int, context: PlatformContext): String {
    val localizedString = StringBuilder()
    val digits = number.toString()
    for (digit in digits) {
        val digitNumber = digit.digitToInt()
        val digitWord = numberToWord(digitNumber, context)
        localizedString.append(digitWord)
    }
    return localizedString.toString()
}

/**
 * Compares against the device clock and default time zone at call time.
 */
fun isToday(day: Int, month: Int, year: Int): Boolean = Calendar.getInstance().let {
    val currentDay = it.get(Calendar.DAY_OF_MONTH)
    val currentMonth = it.get(Calendar.MONTH)
    val currentYear = it.get(Calendar.YEAR)
    currentDay == day && currentMonth == month && currentYear == year
}

fun isSameDay(day: Int, month: Int, year: Int, date: Date): Boolean = Calendar.getInstance().let {
    it.clear()
    it.time = date
    val currentDay = it.get(Calendar.DAY_OF_MONTH)
    val currentMonth = it.get(Calendar.MONTH)
    val currentYear = it.get(Calendar.YEAR)
    currentDay == day && currentMonth == month && currentYear == year
}

@Composable
fun mapMonthIndexToName(month: Int): String {
    val language = LocalAppStrings.current["lang"]
    return when(month) {
        0 -> if(language == "en") "January" else getStringResource("January")
        1 -> if(language == "en") "February" else getStringResource("February")
        2 -> if(language == "en") "March" else getStringResource("March")
        3 -> if(language == "en") "April" else getStringResource("April")
        4 -> if(language == "en") "May" else getStringResource("May")
        5 -> if(language == "en") "June" else getStringResource("June")
        6 -> if(language == "en") "July" else getStringResource("July")
        7 -> if(language == "en") "August" else getStringResource("August")
        8 -> if(language == "en") "September" else getStringResource("September")
        9 -> if(language == "en") "October" else getStringResource("October")
        10 -> if(language == "en") "November" else getStringResource("November")
        else -> if(language == "en") "December" else getStringResource("December")
    }
}

/**
 * Compares against localized resource strings, so it only inverts names produced by those same
 * resources. Lookups run branch by branch until one matches, and unknown names map to 11.
 */
fun mapMonthNameToIndex(name: String, context: PlatformContext): Int {
    return when (name) {
        getString2(context, "January".getStringResourceId()) -> 0
        getString2(context, "February".getStringResourceId()) -> 1
        getString2(context, "March".getStringResourceId()) -> 2
        getString2(context, "April".getStringResourceId()) -> 3
        getString2(context, "May".getStringResourceId()) -> 4
        getString2(context, "June".getStringResourceId()) -> 5
        getString2(context, "July".getStringResourceId()) -> 6
        getString2(context, "August".getStringResourceId()) -> 7
        getString2(context, "September".getStringResourceId()) -> 8
        getString2(context, "October".getStringResourceId()) -> 9
        getString2(context, "November".getStringResourceId()) -> 10
        else -> 11
    }
}

/**
 * Months are zero-based. Example with min March 2020 and max October 2022: any month of 2021 is
 * enabled, 2022 month 10 is disabled, 2020 month 1 is disabled, and 2019 is disabled.
 */
fun isMonthDisabled(minDate: Date?, maxDate: Date?, month: Int, year: Int): Boolean = Calendar.getInstance().run {
    time = minDate
    val minYear = get(Calendar.YEAR)
    time = maxDate
    val maxYear = get(Calendar.YEAR)

    // until excludes maxYear, so both boundary years fall through to the month checks.
    if(year in minYear + 1 until maxYear) return false
    return if(minYear == maxYear) {
        time = minDate
        val minMonth = get(Calendar.MONTH)
        time = maxDate
        val maxMonth = get(Calendar.MONTH)
        // When both bounds share a year, only months between the two bound months, inclusive, in
        // that year are enabled.
        year != minYear || !(month in minMonth..maxMonth)
    } else if(year == maxYear) {
        time = maxDate
        val maxMonth = get(Calendar.MONTH)
        month > maxMonth
    } else if(year == minYear) {
        time = minDate
        val minMonth = get(Calendar.MONTH)
        month < minMonth
    } else true
}

/**
 * Both bound years are inclusive, and months are ignored here.
 */
fun isYearDisabled(minDate: Date?, maxDate: Date?, year: Int): Boolean = Calendar.getInstance().run {
    time = minDate
    val minYear = get(Calendar.YEAR)
    time = maxDate
    val maxYear = get(Calendar.YEAR)

    !(minYear <= year && year <= maxYear)
}
