/*
 * Returns styles built from the generic Noto Sans regular and bold resources. Its font resources,
 * sizes and appearance kinds are the same as those in the default and fallback sets.
 */
package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle

class NotoSansTypography : TextStyleSet {
    /**
     * Primary style: regular face, 12sp on 16sp lines, paired with BodyXXS.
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
     * Secondary style: bold resource at 14sp on the same 16sp lines, paired with BodyXSBold. The
     * trailing comma has no effect.
     */
    override fun getSecondaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_bold"),
            fontSize = 14.sp,
            lineHeight = 16.sp,
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
