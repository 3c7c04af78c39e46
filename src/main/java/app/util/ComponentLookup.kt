package app.util

import app.schema.SdlToken
import app.schema.UiHierarchy
import component.providers.ComponentProviderRegistry
import component.providers.ComponentProviderSetRegistry
import kotlinx.collections.immutable.a_2

/**
 * Named-component lookup.
 *
 * Each walks the provider registries and returns the first non-null answer; if none has
 * it, the props lookup returns null and the config lookup an empty token.
 */
fun findComponentProps(component: String): HashMap<String, Any>? {
    // Registry order sets priority, and the first provider that knows the component wins.
    val providers = ComponentProviderRegistry.all
    if (providers.isEmpty()) return null
    return providers.firstNotNullOfOrNull { it.attributesFor(component) }
}

fun findComponentConfig(component: String): SdlToken {
    val providers = ComponentProviderSetRegistry.all
    if (providers.isEmpty()) return SdlToken(
        hierarchy = UiHierarchy(""),
        styles = a_2.f(),
        variants = a_2.f(),
        states = a_2.d(),
        slots = a_2.d(),
        children = a_2.f(),
    )
    // Falls back to the same empty token as when no providers are registered.
    return providers.firstNotNullOfOrNull { it.styleFor(component) } ?: SdlToken(
        hierarchy = UiHierarchy(""),
        styles = a_2.f(),
        variants = a_2.f(),
        states = a_2.d(),
        slots = a_2.d(),
        children = a_2.f(),
    )
}
