/*
 * Implements StyleProvider.styleFor by looking up the component name in
 * ComponentRenderers.renderers.
 */
package app.theme

import app.schema.SdlToken
import component.providers.StyleProvider

class RendererLookup : StyleProvider {
    override fun styleFor(component: String): SdlToken? {
        return ComponentRenderers.renderers[component]
    }
}
