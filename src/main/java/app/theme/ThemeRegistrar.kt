/*
 * Installs a RendererLookup in ComponentProviderSetRegistry and a StyleLookup in
 * ComponentProviderRegistry, creating new instances on every registerProviders call.
 */
package app.theme

import component.providers.ComponentProviderRegistry
import component.providers.ComponentProviderSetRegistry

object ThemeRegistrar {
    fun registerProviders() {
        ComponentProviderSetRegistry.instance.registerProvider(RendererLookup())

        // Register the style lookup provider
        ComponentProviderRegistry.instance.registerProvider(StyleLookup())
    }
}
