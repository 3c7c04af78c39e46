/*
 * Holds the immutable settings for the feedback block, each with a default so callers pass only
 * what differs, and extends BaseAttributes.
 */
package norrimex

import androidx.compose.ui.Modifier
import app.engine.layer.BaseAttributes

/**
 * Immutable data class that holds all configurable properties for
 * the [FeedbackBlock] Composable.
 */
data class FeedbackBlockAttributes(
  val modifier: Modifier = Modifier,
  val size: FeedbackBlockSize = FeedbackBlockSize.L,
  val state: FeedbackBlockState = FeedbackBlockState.None,
  val alignment: FeedbackAlignment = FeedbackAlignment.Center,
  val stateText: String = "",
  val custom: String = "",
) : BaseAttributes() {
  /**
   * Replaces the data class's generated text with a fixed "JDSNorriMexAttributes" prefix, listing
   * all six fields in declaration order.
   */
  override fun toString(): String =
    "JDSNorriMexAttributes(modifier=$modifier, size=$size," +
      " state=$state, alignment=$alignment," +
      " stateText=$stateText, custom=$custom)"
}
