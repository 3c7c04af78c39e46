/*
 * Parses OKLCH and HSL colour strings and compares the results with sRGB hex written as RGBA, so
 * 0.5 alpha ends in 80.
 */
package app.jds.color

import org.junit.Assert.assertEquals
import org.junit.Test

class ColorTokenParsingTest {

    @Test
    fun colourTokensInOklchAndHslGiveTheirSrgbColour() {
        assertEquals("#FF0000FF", "oklch(62.7955% 0.257683 29.2339)".parseOklchColor().toHexString())
        assertEquals("#FFFFFF80", "oklch(100% 0 0 / 0.5)".parseOklchColor().toHexString())
        assertEquals("#FF0000FF", "hsl(0, 100%, 50%)".parseHslColor().toHexString())
        // Lightness given in percent comes back as a fraction, 50% as 0.5.
        assertEquals(0.5f, "oklch(50% 0.1 120 / 0.5)".parseOklchComponents().l, 0.0001f)
    }
}
