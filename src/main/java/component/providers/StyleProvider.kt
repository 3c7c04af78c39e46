package component.providers

import app.schema.SdlToken

/**
 * An interface to provide overriding style ad-hoc for any component.
 */
interface StyleProvider {

  /**
   * The result is nullable, so every caller must handle a null token.
   */
  fun styleFor(component: String): SdlToken?

}
