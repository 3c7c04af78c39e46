package norrimex

/**
 * Validation logic for the [FeedbackBlock].
 *
 * Determines whether the component should render or hide
 * based on the presence of stateText.
 */
class FeedbackBlockChecks {

  /** Returns true if stateText is empty. */
  fun isStateTextEmpty(item: FeedbackBlockAttributes): Boolean =
    item.stateText.isEmpty()

  /**
   * Used as the default argument of FeedbackBlock, so each call without explicit checks builds a
   * new instance.
   */
  companion object {
    /** Creates a new instance of [FeedbackBlockChecks]. */
    fun create(): FeedbackBlockChecks = FeedbackBlockChecks()
  }
}
