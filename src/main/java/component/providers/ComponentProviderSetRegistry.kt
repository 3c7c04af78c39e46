/*
 * Global set of style providers: insertion order kept, duplicates ignored.
 */
package component.providers

object ComponentProviderSetRegistry {

  val providers: MutableSet<StyleProvider> =
    LinkedHashSet()

  fun registerProvider(provider: StyleProvider) {
    providers.add(provider)
  }
}
