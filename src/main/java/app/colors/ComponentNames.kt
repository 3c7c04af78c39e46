/*
 * Looks up components by layer name in a map that is built lazily.
 */
package app.colors

/**
 * The map is built once, on first lookup.
 */
private val componentMap by lazy(ComponentMapInit.instance)

fun lookupComponent(layerName: String) = componentMap[layerName]
