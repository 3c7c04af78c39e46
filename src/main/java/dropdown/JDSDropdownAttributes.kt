/*
 * Holds the full setup of a dropdown as one immutable value. It covers visual flags, feedback
 * state, the item list, the selection, display texts and optional open, select and close
 * callbacks.
 */
package dropdown

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes
import norrimex.FeedbackBlockState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field has a default, so callers set only what differs. JDSDropdownHelper reads these
 * values. Its close, open and select actions call the matching callback only when it is non-null,
 * then their own extra callback.
 */
data class JDSDropdownAttributes(
    val modifier: Modifier = Modifier,
    val border: Boolean = false,
    val disabled: Boolean = false,
    val open: Boolean = false,
    val state: FeedbackBlockState = FeedbackBlockState.None,
    val items: ImmutableList<DropdownItemEntity> = persistentListOf(),
    val selectedIndex: Int? = null,
    val placeholder: String = "",
    val helperText: String = "",
    val label: String = "",
    val current: String = "",
    val stateText: String = "",
    val prefix: String? = null,
    val custom: String = "",
    val onClose: (() -> Unit)? = null,
    val onSelect: ((Int) -> Unit)? = null,
    val onOpen: (() -> Unit)? = null
) : BaseAttributes()
