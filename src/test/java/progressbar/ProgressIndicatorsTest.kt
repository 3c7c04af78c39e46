/*
 * Renders a progress bar, a spinner and a skeleton together and checks what each one exposes.
 */
package progressbar

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.draw.ComposeNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import skeleton.Skeleton
import skeleton.SkeletonAttributes
import spinner2.JDSSpinner
import spinner2.JDSSpinnerAttributes

/** The progress bar, spinner and skeleton as a screen shows them while it loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProgressIndicatorsTest {

    @Test
    fun drawTheirProgressAndLabels() {
        val ui = ComposeNodes {
            ProgressBar(ProgressBarAttributes(label = "Uploading", value = 0.4f, valueLabel = "40%"))
            JDSSpinner(JDSSpinnerAttributes(label = "Loading"))
            Skeleton(SkeletonAttributes(width = 48))
        }
        // The skeleton adds no text, so only the bar's label, its value label and the spinner's
        // label appear, in order.
        assertEquals(listOf("Uploading", "40%", "Loading"), ui.texts())
        // The bar exposes 0.4 as its range's current value, within a 0.001 float tolerance.
        assertEquals(0.4f, ui.withTag("progress-bar")!!.config[SemanticsProperties.ProgressBarRangeInfo].current, 0.001f)
        // The spinner has no current value and reports an indeterminate range.
        assertEquals(ProgressBarRangeInfo.Indeterminate, ui.withTag("spinner")!!.config[SemanticsProperties.ProgressBarRangeInfo])
        assertTrue(ui.withTag("Skeleton")!!.size.width > 0)
    }
}
