/*
 * Answers rendering questions about a menu block from its attributes and injects a remembered
 * scroll state into a nested attribute map under its container entry. The class keeps no fields;
 * the only state is what Compose remembers at the composable call sites.
 */
package menublock

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import app.ui.draw.ComponentModel
import androidx.compose.runtime.Composable
import attributes.AttributeMap
import mapping.AttributeMapConverter

class MenuBlockBusinessLogic {

    fun hasDescription(item: MenuBlockAttributes): Boolean {
        // True only if at least one item has a non-null, non-empty prefix; an empty item list
        // gives false.
        return item.items.any { !it.prefix.isNullOrEmpty() }
    }

    fun getOnClick(item: MenuBlockAttributes): (() -> Unit)? = item.onClick
    fun getOnSelect(item: MenuBlockAttributes): ((Int) -> Unit)? = item.onSelect
    /**
     * Ignores its argument and reports every block as enabled.
     */
    fun isDisabled(item: MenuBlockAttributes): Boolean = false

    companion object {
        fun create(): MenuBlockBusinessLogic {
            return MenuBlockBusinessLogic()
        }
    }

    /** The block's scroll position, kept across recompositions; its list scrolls by it. */
    @Composable
    fun getScrollState(attributes: ComponentModel): ScrollState = rememberScrollState()

    @Composable
    fun updateScrollState(mergedAttributes: AttributeMap<String, AttributeMap<String, Any?>>): AttributeMap<String, AttributeMap<String, Any?>> {
        val scrollState = rememberScrollState()
        val attributesMap = AttributeMapConverter.toNestedMap(mergedAttributes)
        // Only an existing container entry receives the scroll state; without one, the map is
        // converted back with nothing added.
        attributesMap["container"]?.put("scrollState", scrollState)

        return AttributeMapConverter.toAttributeMap(attributesMap)
    }

}
