package dateconfig

/** A weekday that can't be picked, as Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7). */
data class DisabledDay(val dayOfWeek: Int)
