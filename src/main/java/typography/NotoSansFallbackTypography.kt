package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp as f
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle as AppTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle as q0_2

/**
 * Same font names, sizes and line heights as NotoSansTypography: 12/16 regular, 14/16 bold.
 */
class NotoSansFallbackTypography : TextStyleSet {
    override fun getPrimaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("noto_sans_regular"),
            fontSize = 12.f,
            lineHeight = 16.f
        ),
        LinkAppearanceKind.BodyXXS
    )

    override fun getSecondaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("noto_sans_bold"),
            fontSize = 14.f,
            lineHeight = 16.f
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
