package jds.searchbox

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.engine.layer.BaseAttributes
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeAction

/**
 * Configuration attributes for the search box.
 *
 * Extends [BaseAttributes] and adds search-specific configuration
 * like back navigation, prefix and suffix.
 */
data class JDSSearchBoxAttributes(
    val modifier: Modifier = Modifier,
    val kind: SearchBoxKind = SearchBoxKind.Normal,
    val disabled: Boolean = false,
    val showBack: Boolean = false,
    val value: String = "",
    val name: String = "",
    val label: String = "",
    val focusRequester: FocusRequester? = null,
    val imeAction: ImeAction = ImeAction.Default,
    val maxLength: Int? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val custom: String = "",
    val onBack: (() -> Unit)? = null,
    val onChange: ((String) -> Unit)? = null,
    val onSubmit: ((String) -> Unit)? = null,
    val onFocus: ((FocusState) -> Unit)? = null,
    val onSuffixClick: (() -> Unit)? = null,
) : BaseAttributes()
