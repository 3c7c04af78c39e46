package io

/**
 * Holds no state. Each method reads only the given attributes, so one instance can serve any item.
 */
class JDSSelectorItemHelper {
    /** Indicates whether the item is currently selected. */
    fun isItemSelected(attributes: JDSSelectorItemAttributes): Boolean = attributes.selected

    /** Returns the item's click handler, if any. */
    fun getItemOnClick(attributes: JDSSelectorItemAttributes): (() -> Unit)? = attributes.onClick

    /** Checks whether the attributes contain no renderable content. */
    fun isItemEmpty(attributes: JDSSelectorItemAttributes): Boolean =
        attributes.icon == null && attributes.label.isEmpty()

    companion object { fun create(): JDSSelectorItemHelper = JDSSelectorItemHelper() }
}
