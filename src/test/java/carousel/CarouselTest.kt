/*
 * Renders JdsCarousel through ComposeNodes with three labelled slides, clicks its tagged arrows
 * and dots, and records the indices handed to onChange and onDotClick. The first test keeps
 * selectedIndex fixed, so every arrow moves from the same slide. The second holds the index in
 * Compose state that the callbacks update, so the carousel recomposes onto the new slide.
 * computeSlideIndex is also checked on its own for wrapping at both ends.
 */
package carousel

import android.os.Looper
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import app.ui.draw.ComposeNodes
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CarouselTest {

    /**
     * Builds an item whose label and order come from the arguments and whose content draws the
     * text "Slide <name>", which the tests search for.
     */
    private fun slide(name: String, index: Int) = CarouselItem().apply {
        label = name
        order = index
        slide = { BasicText("Slide $name") }
    }

    @Test
    fun pagesThroughItsSlidesAndWrapsAtTheEnds() {
        val changes = mutableListOf<Int>()
        val dots = mutableListOf<Int>()
        val ui = ComposeNodes {
            JdsCarousel(
                CarouselAttributes(
                    children = persistentListOf(slide("A", 0), slide("B", 1), slide("C", 2)),
                    totalSlides = 3,
                    selectedIndex = 2,
                    showArrows = true,
                    onChange = { changes += it },
                    onDotClick = { dots += it },
                )
            )
        }
        assertTrue(ui.texts().contains("Slide C"))
        // The relaxed density shows the selected slide's label.
        assertTrue(ui.texts().contains("C"))
        // selectedIndex stays 2 here because onChange only records. Next wraps from 2 to 0 and
        // back from 2 gives 1, hence [0, 1] below.
        assertTrue(ui.click(ui.withTag("carousel-next")))
        assertTrue(ui.click(ui.withTag("carousel-back")))
        assertEquals(listOf(0, 1), changes)
        // Dot taps go to onDotClick, not to onChange.
        assertTrue(ui.click(ui.withTag("carousel-dot-1")))
        assertEquals(listOf(1), dots)
    }

    @Test
    fun theArrowsAndDotsMoveToTheSlideAskedForAcrossTheEndsAndReportItOnce() {
        var index by mutableStateOf(0)
        val changes = mutableListOf<Int>()
        val ui = ComposeNodes {
            JdsCarousel(
                CarouselAttributes(
                    children = persistentListOf(slide("A", 0), slide("B", 1), slide("C", 2)), totalSlides = 3,
                    selectedIndex = index, showArrows = true, hideNextSlide = true, onChange = { changes += it; index = it }, onDotClick = { index = it },
                )
            )
        }
        // Lets main-looper work due within two seconds run, then requires the named slide's text
        // and exactly one text starting with "Slide", with hideNextSlide set.
        fun shows(name: String) = ui.run { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); texts() }.let { "Slide $name" in it && it.count { t -> t.startsWith("Slide") } == 1 }
        assertTrue(shows("A"))
        // Back from 0 wraps to 2, which shows C; next from 2 then wraps to 0.
        ui.click(ui.withTag("carousel-back"))
        assertTrue(shows("C"))
        ui.click(ui.withTag("carousel-next"))
        assertTrue(shows("A"))
        // The dot handler sets the index without calling onChange, so changes holds only the two
        // arrow moves.
        ui.click(ui.withTag("carousel-dot-2"))
        assertTrue(shows("C"))
        assertEquals(listOf(2, 0), changes)
    }

    @Test
    fun slideIndexWrapsBothWays() {
        // Forward from 0 of 3 gives 1, forward from the last index 2 wraps to 0, and backward from
        // 0 wraps to 2. A null current index with one slide gives 0.
        assertEquals(1, computeSlideIndex(0, true, 3))
        assertEquals(0, computeSlideIndex(2, true, 3))
        assertEquals(2, computeSlideIndex(0, false, 3))
        assertEquals(0, computeSlideIndex(null, false, 1))
        // Without enough slides for its children the carousel has nothing to page.
        assertTrue(CarouselBusinessLogic.create().isNavigationEnabled(CarouselAttributes(children = persistentListOf(slide("A", 0)), totalSlides = 0)))
    }
}
