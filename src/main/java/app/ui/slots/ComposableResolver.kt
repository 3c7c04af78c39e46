/*
 * Resolves a slot by handing the accepted type names and the expected composable to
 * filterByAcceptedTypes and returning its result.
 */
package app.ui.slots

import app.engine.layer.BaseAttributes
import resolver.SlotResolver

class ComposableResolver : SlotResolver {
    override fun resolve(acceptedTypes: List<String>?, expectedComposable: BaseAttributes?): BaseAttributes? {
        return filterByAcceptedTypes(acceptedTypes, expectedComposable)
    }
}
