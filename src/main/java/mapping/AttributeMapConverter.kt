package mapping

import attributes.AttributeMap
import kotlinx.collections.immutable.toImmutableMap

/** Turns the layered attribute maps into mutable maps for editing, and back. */
object AttributeMapConverter {
    fun toNestedMap(map: AttributeMap<String, AttributeMap<String, Any?>>): MutableMap<String, MutableMap<String, Any?>> =
        map.entries.associateTo(linkedMapOf()) { (key, layer) -> key to layer.toMutableMap() }

    fun toAttributeMap(map: Map<String, Map<String, Any?>>): AttributeMap<String, AttributeMap<String, Any?>> =
        map.mapValues { it.value.toImmutableMap() }.toImmutableMap()
}
