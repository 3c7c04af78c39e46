package app.schema

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Layout tree node; leaving out children gives a leaf with an empty list.
 */
data class UiHierarchy(
    val id: String,
    val children: ImmutableList<UiHierarchy> = persistentListOf()
)
