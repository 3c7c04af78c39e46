package jio.ds.table

import kotlinx.collections.immutable.a_2
import kotlinx.collections.immutable.b_2

/**
 * Its background flag only affects the first cell of the row.
 */
data class JDSTableBodyRowsEntity(
    val cells: b_2<String> = a_2.d(),
    val background: Boolean = false
)
