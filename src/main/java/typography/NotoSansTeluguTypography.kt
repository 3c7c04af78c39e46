/*
 * Supplies two styles from the Telugu regular and bold font resources. Sizes are 12sp and 14sp on
 * a common 16sp line height, paired with BodyXXS and BodyXSBold.
 */
package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle

class NotoSansTeluguTypography : TextStyleSet {
    /**
     * Regular face at 12sp on 16sp lines, tagged BodyXXS.
     */
    override fun getPrimaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_telugu_regular"),
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXXS
    )

    /**
     * Bold resource at 14sp, tagged BodyXSBold. The shared 16sp line height keeps primary and
     * secondary lines equally tall.
     */
    override fun getSecondaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_telugu_bold"),
            fontSize = 14.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
