/*
 * Holds one pagination entry's text, empty by default, and its state, Default unless given.
 */
package app.jds.pagination

import jds.pagination.PaginationState

data class PaginationItem(
    val text: String = "",
    val state: PaginationState = PaginationState.Default
)
