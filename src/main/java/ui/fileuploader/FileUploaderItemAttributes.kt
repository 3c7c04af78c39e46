/*
 * Holds the attributes of one file uploader item, with a default for every property, and gives the
 * class value semantics. equals compares all seven properties in declaration order, hashCode
 * combines the same properties, and toString lists them. onClick is compared with the function
 * object's own equals, so two separately created lambdas normally count as different even when
 * their bodies match.
 */
package ui.fileuploader

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

public class FileUploaderItemAttributes(
    public val modifier: Modifier = Modifier,
    public val kind: ItemKind = ItemKind.Normal,
    public val state: ItemState = ItemState.Loading,
    public val showDivider: Boolean = true,
    public val message: String = "",
    public val custom: String = "",
    public val onClick: (() -> Unit)? = null,
) : BaseAttributes() {
    override fun equals(other: Any?): Boolean {
        // Identity is checked first, so comparing an instance with itself returns true without
        // checking any fields.
        if (this === other) return true
        if (other !is FileUploaderItemAttributes) return false

        if (this.modifier != other.modifier) {
            return false
        }
        if (this.kind != other.kind) {
            return false
        }
        if (this.state != other.state) {
            return false
        }
        if (this.showDivider != other.showDivider) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.custom != other.custom) {
            return false
        }
        if (this.onClick != other.onClick) {
            return false
        }
        return true
    }

    /**
     * Each step computes h = 31 * h + next, starting from modifier's hash and ending with onClick.
     * A null onClick adds 0. Int arithmetic wraps silently on overflow, and equal instances still
     * get equal hashes because the fields match the ones equals compares.
     */
    override fun hashCode(): Int =
        31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * modifier.hashCode() +
                                kind.hashCode()
                        ) +
                            state.hashCode()
                    ) +
                        showDivider.hashCode()
                ) +
                    message.hashCode()
            ) +
                custom.hashCode()
        ) + (onClick?.hashCode() ?: 0)

    override fun toString(): String =
        "JDSFileUploaderItemAttributes(" +
            "modifier=$modifier, " +
            "kind=$kind, " +
            "state=$state, " +
            "showDivider=$showDivider, " +
            "message=$message, " +
            "custom=$custom, " +
            "onClick=$onClick)"
}
