package com.caldebex.valvirix.screens

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsEventsGroupingTest {

    /** Events group under the page without the app's own query keys, counting repeats in a row. */
    @Test
    fun eventsGroupByCleanedPageAndCountConsecutiveRepeats() {
        val page1 = "https://shop.example/page1?__application=app&__version=1"
        val page2 = "https://shop.example/page2?param=value&__application=app"
        val grouped = groupEventsByCleanedUrl(
            listOf(
                Triple("EventA", "DataA", page1),
                Triple("EventA", "DataA", page1),
                Triple("EventB", "DataB", page1),
                Triple("EventA", "DataA", page1),
                Triple("EventC", "DataC", page2),
            )
        )
        assertEquals(setOf("https://shop.example/page1", "https://shop.example/page2?param=value"), grouped.keys)
        assertEquals(
            listOf("EventA" to 2, "EventB" to 1, "EventA" to 1),
            grouped.getValue("https://shop.example/page1").map { it.first.first to it.second }
        )
        assertEquals(listOf("EventC" to 1), grouped.getValue("https://shop.example/page2?param=value").map { it.first.first to it.second })
    }
}
