package app.util

import app.schema.SdlToken
import app.schema.UiHierarchy
import component.providers.ComponentProviderRegistry
import component.providers.ComponentProviderSetRegistry
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Named-component lookup.
 *
 * Each walks the provider registries and returns the first non-null answer; if none has
 * it, the props lookup returns null and the config lookup an empty token.
 */
fun findComponentProps(component: String): HashMap<String, Any>? {
    // Registry order sets priority, and the first provider that knows the component wins.
    val providers = ComponentProviderRegistry.providers
    if (providers.isEmpty()) return null
    return providers.firstNotNullOfOrNull { it.attributesFor(component) }
}

fun findComponentConfig(component: String): SdlToken {
    val providers = ComponentProviderSetRegistry.providers
    if (providers.isEmpty()) return SdlToken(
        hierarchy = UiHierarchy(""),
        base = persistentMapOf(),
        variant = persistentMapOf(),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(),
    )
    // Falls back to the same empty token as when no providers are registered.
    return providers.firstNotNullOfOrNull { it.styleFor(component) } ?: SdlToken(
        hierarchy = UiHierarchy(""),
        base = persistentMapOf(),
        variant = persistentMapOf(),
        combination = persistentListOf(),
        combinationConfig = persistentListOf(),
        api = persistentMapOf(),
    )
}
