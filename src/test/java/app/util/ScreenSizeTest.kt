/*
 * Pins sizeForWidth at the breakpoint edges: 359 is X_MOBILE, 360 to 599 are MOBILE and 600 is
 * TABLET, so each range includes its lower bound.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenSizeTest {

    @Test
    fun widthsFallIntoTheirBreakpointWithInclusiveBounds() {
        assertEquals(ScreenSize.X_MOBILE, sizeForWidth(359))
        assertEquals(ScreenSize.MOBILE, sizeForWidth(360))
        assertEquals(ScreenSize.MOBILE, sizeForWidth(599))
        assertEquals(ScreenSize.TABLET, sizeForWidth(600))
    }
}
