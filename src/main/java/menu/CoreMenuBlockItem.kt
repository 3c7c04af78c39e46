/*
 * Defines a menu entry with a type, label, value, optional prefix and suffix, and a disabled flag.
 * Equality, hashing and the string form all use these same six fields, so two items built with
 * equal arguments compare and hash as equal.
 */
package menu

class CoreMenuBlockItem(
    val type: ItemType = ItemType.ENTRY,
    val label: String = "",
    val value: String = "",
    val prefix: String? = null,
    val suffix: String? = null,
    val disabled: Boolean = false
) : MenuItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreMenuBlockItem) return false

        if (type != other.type) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false
        if (disabled != other.disabled) return false

        return true
    }

    /**
     * Each step multiplies the running hash by 31 and adds the next field's hash. A null prefix or
     * suffix contributes 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + disabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoreMenuBlockItem(type=$type, label=$label, value=$value, prefix=$prefix, suffix=$suffix, disabled=$disabled)"
    }
}
