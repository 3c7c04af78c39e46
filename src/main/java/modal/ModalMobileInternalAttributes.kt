/*
 * Holds every input that ModalMobileInternal reads: layout options, CTA texts and their disabled
 * flags, optional children content, accessibility labels, a custom string and nullable click
 * callbacks. ModalMobileInternalHelpers reads these fields, and ModalMobileInternal turns them
 * into descriptor maps.
 */
package modal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * The defaults give a medium, left-aligned, closeable dialog with empty CTA texts, so hasCta
 * yields "false".
 */
data class ModalMobileInternalAttributes(
    val modifier: Modifier = Modifier,
    val size: ModalSize = ModalSize.Medium,
    val kind: ModalKind = ModalKind.Dialog,
    val headerAlignment: ModalHeaderAlignment = ModalHeaderAlignment.Left,
    val secondaryCtaDisabled: Boolean = false,
    val isCloseable: Boolean = true,
    val primaryCtaDisabled: Boolean = false,
    val children: (@Composable () -> Unit)? = null,
    val secondaryCTA: String = "",
    val primaryCTA: String = "",
    val header: String = "",
    val custom: String = "",
    val accessibility: ModalAccessibility = ModalAccessibility(),
    val onModalClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
    val onPrimaryClick: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseAttributes()
