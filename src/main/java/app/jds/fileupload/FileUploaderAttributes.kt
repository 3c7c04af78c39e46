/*
 * Carries every input of a file uploader component as a value type: layout modifier, expanded and
 * divider flags, kind, label texts, an optional Float value, list items, a custom string and four
 * optional callbacks. equals and hashCode walk the same fields in the same order, so instances
 * built from equal arguments compare equal and share a hash code. toString prints all fields.
 */
package app.jds.fileupload

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import jds.fileuploader.FileUploaderListItem
import jds.fileuploader2.FileUploaderKind
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

class FileUploaderAttributes(
    val modifier: Modifier = Modifier,
    val expanded: Boolean = false,
    val showDivider: Boolean = true,
    val kind: FileUploaderKind = FileUploaderKind.Classic,
    val label: String = "",
    val helperText: String = "",
    val uploadButtonLabel: String = "",
    val message: String = "",
    val value: Float? = null,
    val items: ImmutableList<FileUploaderListItem> = persistentListOf(),
    val custom: String = "",
    val onClick: (() -> Unit)? = null,
    val onInfoClick: (() -> Unit)? = null,
    val onExpand: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
) : BaseAttributes() {
    /**
     * Returns false at the first differing field, in declaration order. Each callback matches only
     * if its function objects compare equal, so separately created lambdas with the same body make
     * two instances differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileUploaderAttributes) return false

        if (modifier != other.modifier) return false
        if (expanded != other.expanded) return false
        if (showDivider != other.showDivider) return false
        if (kind != other.kind) return false
        if (label != other.label) return false
        if (helperText != other.helperText) return false
        if (uploadButtonLabel != other.uploadButtonLabel) return false
        if (message != other.message) return false
        // Boxed comparison, so equals() semantics apply instead of IEEE 754
        if ((value as Any?) != other.value) return false
        if (items != other.items) return false
        if (custom != other.custom) return false
        if (onClick != other.onClick) return false
        if (onInfoClick != other.onInfoClick) return false
        if (onExpand != other.onExpand) return false
        if (onClose != other.onClose) return false

        return true
    }

    /**
     * A 31-based fold over exactly the fields equals checks. A null value or null callback adds 0
     * before the next multiplication.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + helperText.hashCode()
        result = 31 * result + uploadButtonLabel.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + (onInfoClick?.hashCode() ?: 0)
        result = 31 * result + (onExpand?.hashCode() ?: 0)
        result = 31 * result + (onClose?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed prefix is a fixed literal, not the class name.
     */
    override fun toString(): String {
        return "JDSFileUploaderAttributes(modifier=$modifier, expanded=$expanded, showDivider=$showDivider, kind=$kind, label=$label, helperText=$helperText, uploadButtonLabel=$uploadButtonLabel, message=$message, value=$value, items=$items, custom=$custom, onClick=$onClick, onInfoClick=$onInfoClick, onExpand=$onExpand, onClose=$onClose)"
    }
}
