/*
 * Derives values from ModalMobileInternalAttributes for ModalMobileInternal: a CTA flag as text,
 * the four callbacks and the flag that guards rendering.
 */
package modal

class ModalMobileInternalHelpers {

    fun hasCta(item: ModalMobileInternalAttributes): String {
        // Gives "true" if either CTA text is non-empty. For example, primaryCTA "" and
        // secondaryCTA "Back" give "true", while two empty texts give "false".
        return (item.primaryCTA.isNotEmpty() || item.secondaryCTA.isNotEmpty()).toString()
    }

    fun getOnModalClick(item: ModalMobileInternalAttributes): (() -> Unit)? {
        return item.onModalClick
    }

    fun getOnSecondaryClick(item: ModalMobileInternalAttributes): (() -> Unit)? {
        return item.onSecondaryClick
    }

    fun getOnPrimaryClick(item: ModalMobileInternalAttributes): (() -> Unit)? {
        return item.onPrimaryClick
    }

    fun getOnCancel(item: ModalMobileInternalAttributes): (() -> Unit)? {
        return item.onCancel
    }

    fun isFooterVisible(item: ModalMobileInternalAttributes): Boolean {
        // Returns false for every item, so the guard in ModalMobileInternal lets rendering go
        // ahead.
        return false
    }

    companion object {
        fun newInstance() = ModalMobileInternalHelpers()
    }
}
