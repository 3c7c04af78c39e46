package status

/** How a calendar day (or month) is shown: plain, today, or the selected one. */
enum class DayStatus { Default, Current, Selected }
