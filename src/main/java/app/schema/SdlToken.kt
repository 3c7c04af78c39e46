/*
 * Stores one component's description as constructor values and gives it value semantics by hand.
 * equals, hashCode and toString each cover all seven properties in the same order. Equality uses
 * !=, so the nullable variant, combination and combinationConfig match when both are null.
 */
package app.schema

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Whole description of one component: its metadata, UI hierarchy and base, variant, combination
 * and API attribute maps. Only metadata has a default, [TokenDefaults.defaultMetadata].
 */
class SdlToken(
    metadata: Map<String, Any?> = TokenDefaults.defaultMetadata,
    hierarchy: UiHierarchy,
    base: ImmutableMap<String, Any?>,
    val variant: ImmutableMap<String, Any?>?,
    val combination: ImmutableList<ImmutableMap<String, Any?>>?,
    val combinationConfig: ImmutableList<ImmutableList<String>>?,
    val api: ImmutableMap<String, Any?>
) {
    /**
     * These are plain constructor parameters exposed as vals.
     */
    val metadata = metadata
    val hierarchy = hierarchy
    val base = base

    /**
     * The identity check skips comparing a token with itself, and the method returns false at the
     * first property that differs.
     */
    override fun equals(o: kotlin.Any?): kotlin.Boolean {
        if (this === o) return true
        if (o !is SdlToken) return false

        if (metadata != o.metadata) return false
        if (hierarchy != o.hierarchy) return false
        if (base != o.base) return false
        if (variant != o.variant) return false
        if (combination != o.combination) return false
        if (combinationConfig != o.combinationConfig) return false
        if (api != o.api) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next hash, with a null property counting as 0. Any
     * new property must be added here and in equals, or equal tokens could hash differently.
     */
    override fun hashCode(): kotlin.Int {
        var result = metadata.hashCode()
        result = 31 * result + hierarchy.hashCode()
        result = 31 * result + base.hashCode()
        result = 31 * result + (variant?.hashCode() ?: 0)
        result = 31 * result + (combination?.hashCode() ?: 0)
        result = 31 * result + (combinationConfig?.hashCode() ?: 0)
        result = 31 * result + api.hashCode()
        return result
    }

    override fun toString(): kotlin.String {
        return "SdlToken(metadata = " + metadata + ", hierarchy = " + hierarchy + ", base = " + base + ", variant = " + variant + ", combination = " + combination + ", combinationConfig = " + combinationConfig + ", api = " + api + ")"
    }
}
