package app.schema

import attributes.AttributeMap
import kotlinx.collections.immutable.b_2

/**
 * Token set with its metadata, UI hierarchy and base, variant, combination and API attribute maps.
 */
class SDLToken(
    metadata: Map<String, Any> = emptyMap(),
    hierarchy: UIHierarchy,
    base: AttributeMap<String, AttributeMap<String, Any>>,
    val variant: AttributeMap<String, AttributeMap<String, Any>>?,
    val combination: b_2<AttributeMap<String, AttributeMap<String, Any>>>?,
    val combinationConfig: b_2<b_2<String>>?,
    val api: AttributeMap<String, AttributeMap<String, Any>>
) {
    /**
     * These are plain constructor parameters exposed as vals. Because UIHierarchy children is a
     * MutableList, changing it changes this token's equality and hash.
     */
    val metadata = metadata
    val hierarchy = hierarchy
    val base = base

    /**
     * All seven properties are compared by value, so separately built tokens with equal contents
     * are equal.
     */
    override fun equals(o: kotlin.Any?): kotlin.Boolean {
        if (this === o) return true
        if (o !is SDLToken) return false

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
     * This must use the same fields as equals so that equal tokens hash alike. A null nullable
     * field contributes 0.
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
        return "SDLToken(metadata=" + metadata + ", hierarchy=" + hierarchy + ", base=" + base + ", variant=" + variant + ", combination=" + combination + ", combinationConfig=" + combinationConfig + ", api=" + api + ")"
    }
}
