/*
 * Holds one table row: its cell texts, whose first cell becomes the row header, and the background
 * flag for that header cell.
 */
package jio.ds.table

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

data class JDSTableBodyRowsEntity(
    val cells: ImmutableList<String> = persistentListOf(),
    val background: Boolean = false
)
