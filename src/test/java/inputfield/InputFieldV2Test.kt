/*
 * Renders an InputFieldV2 inside a Robolectric-hosted composition through ComposeNodes and checks
 * what it shows and what it hands back. Every attribute is passed explicitly, describing a
 * required email field with a placeholder and helper text. The test reads the rendered texts and
 * finds the node tagged input-field. It then drives that node's SetText semantics action as typing
 * would, and compares the value that onChange captured.
 */
package inputfield

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.ui.draw.ComposeNodes
import kotlinx.collections.immutable.persistentListOf
import norrimex.FeedbackBlockState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFieldV2Test {

    @Test
    fun showsItsLabelAndPlaceholderAndHandsOnWhatIsTyped() {
        // Holds the last value onChange delivered. It stays null if the field never calls back,
        // which fails the final assertion.
        var changed: String? = null
        val ui = ComposeNodes {
            InputFieldV2(InputFieldV2Attributes(
                modifier = Modifier, size = InputFieldV2Size.M, type = InputFieldV2Type.Email, disabled = false,
                readOnly = false, state = FeedbackBlockState.None, suffix = persistentListOf(), prefix = persistentListOf(),
                info = null, dynamicButtonText = "", id = "email", label = "Email", helperText = "We never share it",
                stateText = "", dynamicText = "", value = "", name = "email", placeholder = "you@example.com",
                maxLength = null, pattern = "", required = true, focusRequester = null, imeAction = ImeAction.Done,
                capitalization = KeyboardCapitalization.None, custom = "", accessibility = InputFieldV2Accessibility(),
                onButtonClick = null, onSuffixClick = null, onPrefixClick = null, onChange = { changed = it },
                onSubmit = null, onFocus = null,
            ))
        }
        // A required field's label carries an asterisk.
        assertTrue(ui.texts().containsAll(listOf("Email *", "you@example.com", "We never share it")))
        // SetText is the semantics action through which accessibility services and tests replace a
        // field's text. The test expects the input-field node to expose it, and the !! below fails
        // at once if it does not.
        val setText = ui.withTag("input-field")?.config?.getOrNull(SemanticsActions.SetText)?.action
        setText!!.invoke(AnnotatedString("a@b.co"))
        // Lets pending composition work run before changed is read, so the assertion sees the
        // callback's effect.
        ui.idle()
        assertEquals("a@b.co", changed)
    }
}
