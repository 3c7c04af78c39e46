/*
 * Bundles one pagination button's inputs: modifier, state, label text, a custom string and an
 * optional click callback.
 */
package jds.pagination

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

data class PaginationButtonAttributes(
    val modifier: Modifier = Modifier,
    val state: PaginationState = PaginationState.Default,
    val text: String = "",
    val custom: String = "",
    val onClick: (() -> Unit)? = null,

    ) : BaseAttributes() {
    /**
     * The printed name carries a JDS prefix that the class name lacks.
     */
    override fun toString(): String =
        "JDSPaginationButtonAttributes(modifier=$modifier, state=$state, text=$text, custom=$custom, onClick=$onClick)"
}
