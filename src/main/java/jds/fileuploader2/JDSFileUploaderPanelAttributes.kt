/*
 * Carries a file uploader panel's settings as constructor values that cannot be reassigned after
 * creation. equals and hashCode cover all ten constructor properties, and toString prints them in
 * the same order.
 */
package jds.fileuploader2

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import jds.fileuploader.FileUploaderListItem
import kotlinx.collections.immutable.ImmutableList

/**
 * Immutable and fully defaulted, so it can be built with no arguments. By default it is collapsed,
 * shows a divider, has a null value, and has items from persistentListOf().
 */
class JDSFileUploaderPanelAttributes(
    val modifier: Modifier = Modifier,
    val kind: FileUploaderKind = FileUploaderKind.Classic,
    val expanded: Boolean = false,
    val showDivider: Boolean = true,
    val value: Float? = null,
    val message: String = "",
    val items: ImmutableList<FileUploaderListItem> = persistentListOf(),
    val custom: String = "",
    val onClick: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null
): BaseAttributes() {
    /**
     * Checks each property in constructor order and stops at the first difference. The two
     * callbacks compare by the function objects' own equals, which for plain lambdas is identity.
     * So panels built with separately created lambdas are unequal even when those lambdas do the
     * same thing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JDSFileUploaderPanelAttributes) return false
        if (modifier != other.modifier) return false
        if (kind != other.kind) return false
        if (expanded != other.expanded) return false
        if (showDivider != other.showDivider) return false
        if (value != other.value) return false
        if (message != other.message) return false
        if (items != other.items) return false
        if (custom != other.custom) return false
        if (onClick != other.onClick) return false
        if (onClose != other.onClose) return false
        return true
    }

    /**
     * Folds each property into a running total with the multiplier 31, using 0 for a null value or
     * callback. Boolean hashes follow Java's 1231 for true and 1237 for false, so the default
     * expanded = false adds 1237 at its step.
     */
    override fun hashCode(): Int {
        var result = modifier.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + showDivider.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + custom.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        result = 31 * result + (onClose?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "JDSFileUploaderPanelAttributes(modifier=$modifier, kind=$kind, expanded=$expanded, showDivider=$showDivider, value=$value, message=$message, items=$items, custom=$custom, onClick=$onClick, onClose=$onClose)"
}
