package design.tokens

import androidx.compose.ui.unit.sp
import appearance.LinkAppearanceKind
import typography.BrandTypeTypography
import typography.NotoSansTamilTypography
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.textstyle.LocalizedStyleProvider

/** The design tokens and typography sets give their values by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokenTablesTest {

    @Test
    fun tokenTablesGiveTheirValuesByName() {
        assertEquals("24", SpacingTokens.values["m"])
        assertEquals("25000", RadiusTokens.values["pill"])
        assertEquals("4", BorderWidthTokens.values["border_focus"])
        assertEquals("500", DurationTokens.getDurations()["medium"])
        assertEquals("18", tokens["en.mobile.bodyM"])
        // A colour slot is a template over mode and primary, filled from the same table.
        val colors = ColorTokens.values
        assertEquals("{color.{mode}.{primary}.20}", colors["primary20"])
        val light = colors["primary20"]!!.removeSurrounding("{", "}").replace("{mode}", "light").replace("{primary}", "crimson")
        assertEquals("#f7e5e9ff", colors[light])
        assertNull(SpacingTokens.values["unknown"])
    }

    @Test
    fun typographySetsFollowTheLanguage() {
        val brand = BrandTypeTypography()
        assertEquals(12.sp, brand.getPrimaryStyle().textStyle.fontSize)
        assertEquals(LinkAppearanceKind.BodyXSBold, brand.getSecondaryStyle().style)
        assertEquals(20.sp, brand.getSecondaryStyle().textStyle.lineHeight)
        assertEquals(14.sp, NotoSansTamilTypography().getSecondaryStyle().textStyle.fontSize)
        assertTrue(LocalizedStyleProvider.getProvider() is BrandTypeTypography)
    }
}
