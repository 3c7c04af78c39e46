/*
 * Checks the horizontal stepper and the dot logic. The stepper is rendered through ComposeNodes
 * from items whose states follow one current index. Each step's state description is read by its
 * test tag. The test moves the index forward and checks that the states and texts follow. A
 * separate check covers how a warning state overrides a dot's icon.
 */
package stepper

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.draw.ComposeNodes
import ds.stepperdot.StepActiveState
import ds.stepperdot.StepState
import ds.stepperdot.StepperDotAttributes
import ds.stepperdot.StepperDotBusinessLogic
import kotlinx.collections.immutable.toImmutableList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StepperTest {

    /**
     * Steps before the current index are Completed, the one at the index is Active, and later ones
     * are Inactive. For example, current = 1 gives Completed, Active, Inactive, with 1-based index
     * labels "1", "2", "3".
     */
    private fun steps(current: Int) = listOf("Cart", "Address", "Pay").mapIndexed { i, label ->
        StepItemEntity(
            state = when {
                i < current -> StepState.Completed
                i == current -> StepState.Active
                else -> StepState.Inactive
            },
            label = label,
            index = "${i + 1}",
        )
    }.toImmutableList()

    @Test
    fun stepsForwardAsItsItemsChange() {
        val current = mutableStateOf(0)
        // The composable reads current.value, so changing it recomposes the stepper with a new
        // item list.
        val ui = ComposeNodes { HorizontalStepper(HorizontalStepperAttributes(stepItems = steps(current.value))) }
        // Tags are 1-based to match the index labels, and a missing node gives null.
        fun state(index: Int) = ui.withTag("step-$index")?.config?.getOrNull(SemanticsProperties.StateDescription)

        assertTrue(ui.texts().containsAll(listOf("Cart", "Address", "Pay", "1", "2", "3")))
        assertEquals(listOf("active", "inactive", "inactive"), (1..3).map(::state))

        current.value = 1
        // Idling lets the recomposition run before the states are read again.
        ui.idle()
        assertEquals(listOf("completed", "active", "inactive"), (1..3).map(::state))
        // A completed step shows a tick instead of its number.
        assertTrue(ui.texts().contains("✓"))
    }

    @Test
    fun aWarningStepShowsTheWarningIcon() {
        val logic = StepperDotBusinessLogic.create()
        // A Warning state replaces the given icon with the exclamation icon.
        assertEquals("ic_jds_exclamation", logic.getIconName(StepperDotAttributes(activeState = StepActiveState.Warning, icon = "ic_star")))
        // With the default active state, the given icon is kept.
        assertEquals("ic_star", logic.getIconName(StepperDotAttributes(icon = "ic_star")))
    }
}
