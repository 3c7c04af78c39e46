package com.caldebex.valvirix.helpers

import java.util.Date
import java.util.concurrent.TimeUnit

/** Date helpers of the store screens, and the page types the app opens itself. */
object AppFunctions {

    private var navigationsMapping: CaseInsensitiveMap? = null

    /** The page types that NavigationHandler opens in the app (set by MainActivity). */
    fun setNavigationsMapping(mapping: CaseInsensitiveMap) {
        navigationsMapping = mapping
    }

    fun getNavigationsMapping(): CaseInsensitiveMap? = navigationsMapping

    fun convertMillisecondsToDate(milliseconds: Long): Date = Date(milliseconds)

    /** Whole days from date until now (negative for a date ahead). */
    fun calculateDaysBetweenTwoDate(date: Date): Long =
        TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time)
}
