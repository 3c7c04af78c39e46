/*
 * Read-only accessors over the FAB attributes that JDSFABInternal calls while it builds its maps.
 */
package rm

class JDSFABInternalHelper {

    // When true, the composable renders nothing.
    fun isEnabled(item: JDSFABInternalAttributes): Boolean {
        // Returns false for every item, so the early return in JDSFABInternal is never taken.
        return false
    }

    fun hasTitle(item: JDSFABInternalAttributes): Boolean {
        // A title made only of whitespace, such as " ", still gives true.
        val value = item.title.isNotEmpty()
        return value
    }

    fun getIconAriaLabel(item: JDSFABInternalAttributes): String {
        val value = item.accessibility.iconAriaLabel
        return value
    }

    fun getOnClick(item: JDSFABInternalAttributes): (() -> Unit)? {
        val value = item.onClick
        return value
    }

    companion object {
        fun create(): JDSFABInternalHelper {
            return JDSFABInternalHelper()
        }
    }

}
