package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Primary uses size 12 and secondary size 14, both on line height 16, same as other NotoSans sets.
 * No bold Gurmukhi face is shipped, so the secondary style draws the regular face in bold.
 */
class NotoSansGurmukhiTypography : TextStyleSet {
    override fun getPrimaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_gurmukhi_regular"),
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXXS
    )

    override fun getSecondaryStyle(): JdsTextStyle = JdsTextStyle(
        TextStyle(
            fontFamily = PlatformResources.getFontFamily("noto_sans_gurmukhi_regular"),
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            lineHeight = 16.sp
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
