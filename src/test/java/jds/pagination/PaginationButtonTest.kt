/*
 * Renders two JDSPaginationButton instances, a page number and a gap mark, in one composition. It
 * expects ComposeNodes to return exactly their texts, unchanged and in that order.
 */
package jds.pagination

import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaginationButtonTest {

    @Test
    fun showsAPageNumberAndAGapMarkAsTheyAre() {
        val ui = ComposeNodes {
            JDSPaginationButton(PaginationButtonAttributes(text = "3"))
            JDSPaginationButton(PaginationButtonAttributes(text = "…"))
        }
        assertEquals(listOf("3", "…"), ui.texts())
    }
}
