/*
 * Holds one tab's mutable display settings, with custom text defaulting to empty.
 */
package tab

data class CoreTabItem(
    var label: String,
    var icon: String?,
    var disabled: Boolean,
    var custom: String = ""
)
