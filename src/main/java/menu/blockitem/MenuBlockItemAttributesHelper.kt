/*
 * onSelectOf returns the item's own callback, and isCheckedItem returns false, so no item is
 * skipped.
 */
package menu.blockitem

class MenuBlockItemAttributesHelper {
    fun onSelectOf(item: MenuBlockItemAttributes): (() -> Unit)? = item.onSelect

    fun isCheckedItem(item: MenuBlockItemAttributes): Boolean {
        return false
    }

    companion object {
        fun create(): MenuBlockItemAttributesHelper {
            return MenuBlockItemAttributesHelper()
        }
    }
}
