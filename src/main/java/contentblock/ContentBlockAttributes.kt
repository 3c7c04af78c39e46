/*
 * Bundles a content block's layout choices, flags, texts, optional caption and child content, and
 * click callbacks into one immutable value extending BaseAttributes. Every field has a default, so
 * callers set only what differs.
 */
package contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * The mapper treats a null caption or children, and an empty description, as absent.
 */
public data class ContentBlockAttributes(
    val modifier: Modifier = Modifier,
    val ctaWrap: CtaWrap = CtaWrap.Horizontal,
    val size: Size = Size.XtraSmall,
    val shouldOverrideColor: Boolean = false,
    val singleButton: Boolean = false,
    val invertCTA: Boolean = false,
    val isTertiary: Boolean = false,
    val caption: BaseAttributes? = null,
    val children: (@Composable () -> Unit)? = null,
    val primaryCTA: String = "",
    val title: String = "",
    val secondaryCTA: String = "",
    val description: String = "",
    val custom: String = "",
    val accessibility: ContentBlockAccessibility = ContentBlockAccessibility(),
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
) : BaseAttributes()
