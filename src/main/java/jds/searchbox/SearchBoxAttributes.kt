package jds.searchbox

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.engine.layer.BaseAttributes
import androidx.compose.ui.focus.FocusState as t_2
import androidx.compose.ui.text.input.ImeAction as r_2

/**
 * Configuration attributes for the search box.
 *
 * Extends [BaseAttributes] and adds search-specific configuration
 * like back navigation, prefix and suffix.
 */
data class JDSSearchBoxAttributes(
    val modifier: Modifier = Modifier,
    val kind: ImageItem = ImageItem.Normal,
    val disabled: Boolean = false,
    val showBack: Boolean = false,
    val value: String = "",
    val name: String = "",
    val label: String = "",
    val focusRequester: FocusRequester? = null,
    val imeAction: r_2 = r_2.Default,
    val maxLength: Int? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val custom: String = "",
    val onBack: (() -> Unit)? = null,
    val onChange: ((String) -> Unit)? = null,
    val onSubmit: ((String) -> Unit)? = null,
    val onFocus: ((t_2) -> Unit)? = null,
    val onSuffixClick: (() -> Unit)? = null,
) : BaseAttributes()
