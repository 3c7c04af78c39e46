/*
 * Renders Input through ComposeNodes three times: with a value, to read its editable text and send
 * typing through the SetText action; empty, to find the placeholder; and disabled, to check its
 * semantics flag.
 */
package app.input

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputTest {

    @Test
    fun showsItsValueAndHandsTypingToOnChangeUnlessDisabled() {
        val changes = mutableListOf<Any>()
        val ui = ComposeNodes { Input(InputAttributes(value = "abc", placeholder = "Name", onChange = { changes += it })) }
        val field = ui.withTag("Input")!!
        assertEquals("abc", field.config.getOrNull(SemanticsProperties.EditableText)?.text)
        // SetText stands in for typing, and onChange receives the whole new value, not just the
        // added character.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("abcd"))
        // idle() lets the change settle before the recorded values are checked.
        ui.idle()
        assertEquals(listOf<Any>("abcd"), changes)

        val empty = ComposeNodes { Input(InputAttributes(placeholder = "Name")) }
        assertTrue(empty.texts().contains("Name"))

        // Only the Disabled semantics flag is checked here; no text is sent to this field.
        val disabled = ComposeNodes { Input(InputAttributes(value = "x", disabled = true, onChange = { changes += it })) }
        assertTrue(disabled.withTag("Input")!!.config.contains(SemanticsProperties.Disabled))
    }
}
