package app.schema

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentMap

/**
 * Whole description of one component: layout, styles and api. Only metadata has a default, null.
 */
data class SdlToken(
    val metadata: Any? = null,
    val base: UiHierarchy,
    val combination: PersistentMap<String,Any?>,
    val variants: PersistentMap<String, Any?>,
    val conditionalStyles: ImmutableList<PersistentMap<String, Any?>>,
    val conditionKeys: ImmutableList<ImmutableList<String>>,
    val api: PersistentMap<String, Any?>
)
