package app.theme

import component.providers.ComponentAttributesProvider
import kotlin.collections.HashMap

/**
 * Serves attribute maps straight from ComponentStyles.componentStyles.
 */
class StyleLookup : ComponentAttributesProvider {
    /**
     * Returns null for unlisted names, and an empty map for "ValmeMex".
     */
    override fun attributesFor(component: String): HashMap<String, Any>? {
        return ComponentStyles.componentStyles[component]
    }
}
