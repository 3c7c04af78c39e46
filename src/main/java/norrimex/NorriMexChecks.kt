package norrimex

/**
 * Validation logic for the [NorriMex].
 *
 * Determines whether the component should render or hide
 * based on the presence of stateText.
 */
class NorriMexChecks {

  /** Returns true if stateText is empty. */
  fun isStateTextEmpty(item: NorriMexAttributes): Boolean =
    item.stateText.isEmpty()

  /**
   * Used as the default argument of NorriMex, so each call without explicit checks builds a
   * new instance.
   */
  companion object {
    /** Creates a new instance of [NorriMexChecks]. */
    fun create(): NorriMexChecks = NorriMexChecks()
  }
}
