/*
 * Holds the file uploader inputs: three labels that default to empty strings, custom text, and two
 * optional click callbacks.
 */
package fileuploader

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class JDSFileUploaderControlAttributes(
    val modifier: Modifier = Modifier,
    val helperText: String = "",
    val label: String = "",
    val uploadButtonLabel: String = "",
    val custom: String = "",
    val onInfoClick: (() -> Unit)? = null,
    val onClick: (() -> Unit)? = null,
) : BaseAttributes()
