package app.ui.draw

import androidx.compose.runtime.Composable
import localization.LocalAppStrings

/** Small shared pieces of the components' content. */
object CoreUiUnits {
    /** [number] in the digits of the app's "numeric" setting. */
    @Composable
    fun getNumberString(number: Int): String =
        if (LocalAppStrings.current["numeric"] == "en") number.toString() else numbers.getNumberString(number)

    /** The digits of [text] in the digits of the app's "numeric" setting; other characters stay. */
    @Composable
    fun getNumberString(text: String): String =
        if (LocalAppStrings.current["numeric"] == "en" || text.toIntOrNull() == null) text
        else numbers.getNumberString(text.toInt())
}
