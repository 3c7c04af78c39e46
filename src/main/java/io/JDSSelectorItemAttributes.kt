package io

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/** Attributes for `JDSSelectorItem` composable. */
data class JDSSelectorItemAttributes(
    val modifier: Modifier = Modifier,
    val kind: SelectorItemKind = SelectorItemKind.LabelIcon,
    val wrap: SelectorItemLayout = SelectorItemLayout.Horizontal,
    val stretch: Boolean = false,
    val disabled: Boolean = false,
    val selected: Boolean = false,
    val icon: String? = null,
    val label: String = "",
    val custom: String = "",
    val accessibility: JDSSelectorItemAccessibility = JDSSelectorItemAccessibility(),
    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
