package com.caldebex.valvirix.helpers

import java.util.Date
import java.util.concurrent.TimeUnit

/** Date helpers of the store screens. */
object AppFunctions {

    fun convertMillisecondsToDate(milliseconds: Long): Date = Date(milliseconds)

    /** Whole days from date until now (negative for a date ahead). */
    fun calculateDaysBetweenTwoDate(date: Date): Long =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time)
}
