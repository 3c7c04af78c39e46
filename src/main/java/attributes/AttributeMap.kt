package attributes

import kotlinx.collections.immutable.ImmutableMap

/** A component's attributes (or one layer's), by name, as the renderer's props hand them on. */
typealias AttributeMap<K, V> = ImmutableMap<K, V>
