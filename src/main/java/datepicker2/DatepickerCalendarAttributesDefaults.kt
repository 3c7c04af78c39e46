/*
 * Supplies the calendar's enabled check and callback lookups.
 */
package datepicker2

class DatepickerCalendarAttributesDefaults {
    fun isEnabled(item: DatepickerCalendarAttributes): Boolean = false

    /**
     * Each getter returns the item's callback unchanged, null included.
     */
    fun getOnSwipeLeft(item: DatepickerCalendarAttributes) = item.onSwipeLeft

    fun getOnSwipeRight(item: DatepickerCalendarAttributes) = item.onSwipeRight

    fun getOnSelect(item: DatepickerCalendarAttributes) = item.onSelect

    companion object {
        /**
         * The custom getter makes a new instance on every access.
         */
        val DEFAULT: DatepickerCalendarAttributesDefaults
            get() = DatepickerCalendarAttributesDefaults()
    }
}
