package datepicker3

// All conditional rendering logic in ONE place
class DatepickerCalendarHeaderFilter {

    // Return true if component should NOT render
    fun accepts(item: DatepickerCalendarHeaderAttributes): Boolean {
        // Always false, so this filter never skips the header.
        return false // Default: render everything
    }

    companion object {
        fun create() = DatepickerCalendarHeaderFilter()
    }
}
