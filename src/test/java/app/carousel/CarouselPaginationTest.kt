/*
 * Renders a two-item carousel pagination through ComposeNodes and checks which dot tag is present
 * and what index a click reports to onDotClick.
 */
package app.carousel

import app.ui.draw.ComposeNodes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarouselPaginationTest {

    @Test
    fun drawsADotAnItemAndHandsTheClickedIndexToOnDotClick() {
        val clicked = mutableListOf<Int>()
        val ui = ComposeNodes {
            CarouselPagination(
                CarouselPaginationAttributes(
                    items = persistentListOf(CarouselPaginationItem(active = true), CarouselPaginationItem()),
                    onDotClick = { clicked += it },
                )
            )
        }
        assertNotNull(ui.withTag("carousel-dot-1"))
        // Two items are given, yet the test expects no node tagged carousel-dot-2, only the one
        // tagged carousel-dot-1.
        assertNull(ui.withTag("carousel-dot-2"))
        assertTrue(ui.click(ui.withTag("carousel-dot-1")))
        // Clicking the dot tagged 1 reports the index 1, so the tag number and the index handed on
        // match.
        assertEquals(listOf(1), clicked)
    }
}
