/*
 * Attribute holder for FileUploaderList: list entries, a divider flag, a custom string and an
 * optional click callback.
 */
package jds.fileuploader

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * onClick takes an index and may be left null.
 */
data class FileUploaderListAttributes(

    val modifier: Modifier = Modifier.Companion,
    val showDivider: Boolean = true,
    val items: ImmutableList<FileUploaderListItem> = persistentListOf(),
    val custom: String = "",
    val onClick: ((index: Int) -> Unit)? = null

) : BaseAttributes()
