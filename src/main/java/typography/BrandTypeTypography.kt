package typography

import appearance.LinkAppearanceKind
import androidx.compose.ui.unit.sp as d
import androidx.compose.ui.unit.sp as f
import compose.platform.PlatformResources
import ui.textstyle.JdsTextStyle as AppTextStyle
import ui.textstyle.TextStyleSet
import androidx.compose.ui.text.TextStyle as q0_2

/**
 * Unlike the NotoSans sets, both styles add letter spacing of -0.12, and the bold style uses line
 * height 20.
 */
class BrandTypeTypography : TextStyleSet {
    override fun getPrimaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("jio_type_medium"),
            fontSize = 12.f,
            lineHeight = 16.f,
            letterSpacing = (-0.12).d
        ),
        LinkAppearanceKind.BodyXXS
    )

    override fun getSecondaryStyle(): AppTextStyle = AppTextStyle(
        q0_2(
            fontFamily = PlatformResources.getFontFamily("jio_type_bold"),
            fontSize = 14.f,
            lineHeight = 20.f,
            letterSpacing = (-0.12).d
        ),
        LinkAppearanceKind.BodyXSBold
    )
}
