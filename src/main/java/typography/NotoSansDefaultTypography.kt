/*
 * Builds two styles from the generic Noto Sans regular and bold resources. These are the same
 * faces, sizes and appearance kinds used by the fallback and plain Noto Sans sets, so all three
 * render alike.
 */
package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle

class NotoSansDefaultTypography : TextStyleSet {
    /**
     * Regular face, 12sp on 16sp lines, tagged BodyXXS.
     */
    override fun getPrimaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_regular"),
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXXS
    )

    /**
     * Bold resource at 14sp, tagged BodyXSBold. It shares the primary's 16sp line height, leaving
     * 2sp of leading.
     */
    override fun getSecondaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_bold"),
            fontSize = 14.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
