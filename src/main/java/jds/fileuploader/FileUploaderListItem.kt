/*
 * One list entry: an ItemState, which defaults to Loading, and message text.
 */
package jds.fileuploader

import ui.fileuploader.ItemState

data class FileUploaderListItem(val state:ItemState = ItemState.Loading, val message:String = "")
