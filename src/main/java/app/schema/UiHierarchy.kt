package app.schema

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A node in the hierarchy of UI elements: its [id] and its child nodes; leaving out children
 * gives a leaf with an empty list.
 */
data class UiHierarchy(
    val id: String,
    val children: ImmutableList<UiHierarchy> = persistentListOf()
)
