/*
 * Global, ordered list of style providers; duplicate registrations are kept.
 */
package component.providers

object ComponentProviderRegistry {

  val providers: MutableList<ComponentStyleProvider> =
    ArrayList()

  fun registerProvider(provider: ComponentStyleProvider) {
    providers.add(provider)
  }
}
