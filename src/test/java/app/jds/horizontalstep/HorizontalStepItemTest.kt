/*
 * Renders one horizontal step item with label Address and index 2 through ComposeNodes, and checks
 * that its node tagged HorizontalStepItem exists and that the label text is shown.
 */
package app.jds.horizontalstep

import app.ui.draw.ComposeNodes
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HorizontalStepItemTest {

    @Test
    fun showsItsLabel() {
        val ui = ComposeNodes { HorizontalStepItem(HorizontalStepItemAttributes(label = "Address", index = "2")) }
        assertNotNull(ui.withTag("HorizontalStepItem"))
        assertTrue(ui.texts().contains("Address"))
    }
}
