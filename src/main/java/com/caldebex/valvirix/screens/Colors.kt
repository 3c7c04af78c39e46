package com.caldebex.valvirix.screens

import androidx.compose.ui.graphics.Color
import compose.platform.getFontFamily

// The store screens' colours, by design-system token (design.tokens.ColorTokenMap): light mode,
// mint as the primary palette.
/** color.light.mint.60 */
val LightMint60 = Color(0xFF1E7B74)
/** color.light.mint.80 (primary80 with mint as primary) */
val LightPrimary80 = Color(0xFF08332C)
/** color.light.mint.grey.80 */
val LightMintGrey80 = Color(0xA6000000)
/** color.light.mint.grey.40 */
val LightMintGrey40 = Color(0xFFE0E0E0)
/** color.light.feedback.error.80 */
val FeedBackError80 = Color(0xFF3E0006)
/** color.dark.black (global.black) */
val DarkGlobalBlack = Color(0xFF141414)

// The store screens' fonts (res/font).
val JioTypeBold = getFontFamily("jio_type_bold")
val JioTypeMedium = getFontFamily("jio_type_medium")
