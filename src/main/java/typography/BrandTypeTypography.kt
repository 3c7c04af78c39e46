/*
 * Provides two text styles built from bundled font families that are looked up by resource name.
 * Each style pairs a TextStyle with a link appearance kind: medium weight at 12sp for the primary
 * and bold at 14sp for the secondary.
 */
package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle

class BrandTypeTypography : TextStyleSet {
    /**
     * Paired with BodyXXS. Text is 12sp on 16sp lines, and the negative letter spacing draws
     * glyphs 0.12sp closer together than the font's default.
     */
    override fun getPrimaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("jio_type_medium"),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            letterSpacing = (-0.12).sp
        ),
        LinkAppearanceKind.BodyXXS
    )

    /**
     * Paired with BodyXSBold. The 20sp line height leaves 6sp above the 14sp size, and the same
     * 0.12sp tightening applies as in the primary style.
     */
    override fun getSecondaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("jio_type_bold"),
            fontSize = 14.sp,
            lineHeight = 20.sp,
            letterSpacing = (-0.12).sp
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
