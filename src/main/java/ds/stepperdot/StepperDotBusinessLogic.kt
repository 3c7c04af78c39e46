/*
 * Supplies the per-item decisions StepperDot asks for: whether to skip drawing, which icon to
 * show, and the index text formatted through CoreUiUnits.
 */
package ds.stepperdot

import androidx.compose.runtime.Composable
import app.ui.draw.CoreUiUnits

class StepperDotBusinessLogic {
	companion object {
		fun create(): StepperDotBusinessLogic {
			return StepperDotBusinessLogic()
		}
	}

	/**
	 * Returns false for every item, so StepperDot never returns early.
	 */
	fun isHighlighted(item: ds.stepperdot.StepperDotAttributes): Boolean {
		return false
	}

	/**
	 * A Warning active state replaces whatever icon the caller set, including null.
	 */
	fun getIconName(item: ds.stepperdot.StepperDotAttributes): String? {
		return if (item.activeState == StepActiveState.Warning) {
			"ic_jds_exclamation"
		} else {
			item.icon
		}
	}

	@Composable
	fun getIndexText(item: ds.stepperdot.StepperDotAttributes): String {
		return CoreUiUnits.getNumberString(item.index)
	}
}
