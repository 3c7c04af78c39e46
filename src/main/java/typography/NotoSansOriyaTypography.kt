package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp as f
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle as AppTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle as q0_2

/**
 * Regular at size 12, bold at size 14, both on line height 16, as in the other sets.
 */
class NotoSansOriyaTypography : TextStyleSet {
    override fun getPrimaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("noto_sans_oriya_regular"),
            fontSize = 12.f,
            lineHeight = 16.f
        ),
        LinkAppearanceKind.BodyXXS
    )

    override fun getSecondaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("noto_sans_oriya_bold"),
            fontSize = 14.f,
            lineHeight = 16.f
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
