/*
 * Exercises InputField through ComposeNodes, using field() to build the attributes. field() gives
 * a required field in the Error state with a fixed state text and Next as its keyboard action. The
 * text case reads the label and state text and types through the SetText action. It then fires the
 * keyboard action and inspects the colour of the laid-out error text. The password case only
 * checks that the input node carries the Password semantics property.
 */
package jds.inputfield

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.input.InputType
import app.ui.draw.ComposeNodes
import norrimex.FeedbackBlockState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFieldTest {

    /**
     * Both tests share these attributes; only the type, the label and onChange vary. onSubmit
     * writes into submitted, which the first test reads after firing the keyboard action.
     */
    private fun field(type: InputType, label: String, onChange: (String) -> Unit = {}) = InputFieldAttributes(
        state = FeedbackBlockState.Error, type = type, id = label, label = label, helperText = "", stateText = "Too short",
        value = "", name = label, placeholder = "", pattern = "", required = true, imeAction = ImeAction.Next,
        capitalization = KeyboardCapitalization.None, semantics = "", custom = "", accessibility = AccessibilityData(),
        onChange = onChange, onSubmit = { submitted = it },
    )
    /**
     * Set only when onSubmit runs, so null means no submit has happened yet.
     */
    private var submitted: String? = null

    @Test
    fun showsItsLabelAndStateAndHandsOnWhatIsTyped() {
        var changed: String? = null
        val ui = ComposeNodes { InputField(field(InputType.Text, "Name") { changed = it }) }
        assertTrue(ui.texts().containsAll(listOf("Name *", "Too short")))
        val input = ui.withTag("input-field")
        // A text field must not be marked as a password. The second test expects the opposite for
        // InputType.Password.
        assertNull(input?.config?.getOrNull(SemanticsProperties.Password))
        input?.config?.getOrNull(SemanticsActions.SetText)?.action!!.invoke(AnnotatedString("Ann"))
        ui.idle()
        assertEquals("Ann", changed)
        // The keyboard's action is the field's own (Next) and submits; the error text is in the error colour.
        assertEquals(ImeAction.Next, input.config[SemanticsProperties.ImeAction])
        input.config[SemanticsActions.OnImeAction].action!!.invoke()
        // The expected submission is the empty string: it matches the value attribute passed in,
        // not the text Ann typed above.
        assertEquals("", submitted)
        val layout = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult appends the text's layout to the list. Its style colour is the
        // colour the error text is drawn with.
        ui.withText("Too short")!!.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layout)
        assertEquals(Color(0xFFE30513), layout[0].layoutInput.style.color)
    }

    @Test
    fun aPasswordFieldHidesWhatIsTyped() {
        val ui = ComposeNodes { InputField(field(InputType.Password, "PIN")) }
        assertNotNull(ui.withTag("input-field")?.config?.getOrNull(SemanticsProperties.Password))
    }
}
