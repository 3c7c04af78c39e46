package component.providers

/**
 * An interface to provide overriding style ad-hoc for any component.
 */
interface ComponentStyleProvider {
  /**
   * Method that allows components to override its style.
   */
  fun attributesFor(component: String): HashMap<String, Any>?
}
