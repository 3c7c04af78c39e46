/*
 * Reads a JDSInputDateAttributes value for its callers. The event getters return the nullable
 * callback stored on the item unchanged, while the validity and padding queries return fixed
 * results without reading the item. An instance keeps no state, so one made by create() can serve
 * any number of items in any order.
 */
package datepicker6

import java.util.Date

class InputDateHelper {

    companion object {
        fun create(): InputDateHelper {
            return InputDateHelper()
        }
    }

    /**
     * Returns false for every item, whatever its ddError, mmError, yyError or error flags hold.
     */
    fun isInvalid(item: JDSInputDateAttributes): Boolean {
        return false
    }

    /**
     * Both padding queries give 0f for any item.
     */
    fun getInnerPadding(item: JDSInputDateAttributes): Float {
        return 0f
    }

    fun getOuterPadding(item: JDSInputDateAttributes): Float {
        return 0f
    }

    /**
     * A null result means the item has no handler, so callers must null-check before invoking.
     */
    fun getOnCalendarClick(item: JDSInputDateAttributes): (() -> Unit)? {
        return item.onCalendarClick
    }

    fun getOnDateChange(item: JDSInputDateAttributes): ((String) -> Unit)? {
        return item.onDateChange
    }

    fun getOnDateSubmit(item: JDSInputDateAttributes): ((Date) -> Unit)? {
        return item.onDateSubmit
    }

    fun getOnDatepickerClose(item: JDSInputDateAttributes): (() -> Unit)? {
        return item.onDatepickerClose
    }

    fun getOnDatepickerSelect(item: JDSInputDateAttributes): ((Date) -> Unit)? {
        return item.onDatepickerSelect
    }

    fun getOnMonthChange(item: JDSInputDateAttributes): ((String) -> Unit)? {
        return item.onMonthChange
    }

    fun getOnMonthSubmit(item: JDSInputDateAttributes): (() -> Unit)? {
        return item.onMonthSubmit
    }

    fun getOnYearChange(item: JDSInputDateAttributes): ((String) -> Unit)? {
        return item.onYearChange
    }

    fun getOnYearSubmit(item: JDSInputDateAttributes): (() -> Unit)? {
        return item.onYearSubmit
    }
}
