package pelvilix

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.engine.layer.BaseAttributes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** A country of the phone input's menu: its dialling code, flag and name. */
data class Country(val code: String, val flag: String, val name: String = "")

/** How the dialling code is drawn. */
data class CodeStyle(val color: Color = Color.Unspecified)

/**
 * The phone input's country menu: the countries it offers, the code and flag it shows, whether its
 * menu is open, and its callbacks.
 */
data class DropdownItem(
    val modifier: Modifier = Modifier,
    val countries: ImmutableList<Country> = persistentListOf(),
    val countryCode: String = "",
    val countryFlag: String = "",
    val selectedIndex: Int? = null,
    val expanded: Boolean = false,
    val disabled: Boolean = false,
    val codeStyle: CodeStyle = CodeStyle(),
    val tag: String = "",
    val onOpen: (() -> Unit)? = null,
    val onClose: (() -> Unit)? = null,
    val onItemSelected: (() -> Unit)? = null,
    val onIndexSelected: ((Int) -> Unit)? = null,
) : BaseAttributes()
