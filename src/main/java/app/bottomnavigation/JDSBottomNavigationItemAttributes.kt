package app.bottomnavigation

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Every field has a default, so callers set only what they need. The four flags reach analytics as
 * "true" or "false" strings.
 */
data class JDSBottomNavigationItemAttributes(
    val modifier: Modifier = Modifier,

    /** Multiline label support */
    val multiLine: Boolean = false,

    /** Current active state */
    val active: Boolean = false,

    /** Whether item is disabled */
    val disabled: Boolean = false,

    /** Whether label is visible */
    val showLabel: Boolean= false,

    /** Item label */
    val label: String = "",

    /** Icon name */
    val icon: String? = null,

    /** Custom classes */
    val custom: String = "",

    /** Accessibility props */
    val accessibility: JDSBottomNavigationItemAccessibility = JDSBottomNavigationItemAccessibility(),

    /** Click handler */
    val onItemClick: (() -> Unit)? = null

) : BaseAttributes()
