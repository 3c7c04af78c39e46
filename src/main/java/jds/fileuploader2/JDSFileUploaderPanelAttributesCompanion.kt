package jds.fileuploader2

// Reads the panel's callbacks; a panel is never reported as disabled.
class JDSFileUploaderPanelAttributesCompanion private constructor() {

    /**
     * Returns false for every item, whatever its fields.
     */
    fun isDisabled(item: JDSFileUploaderPanelAttributes): Boolean = false

    fun onClick(item: JDSFileUploaderPanelAttributes): (() -> Unit)? = item.onClick

    fun onClose(item: JDSFileUploaderPanelAttributes): (() -> Unit)? = item.onClose

    companion object {
        /**
         * The constructor is private, so instances come only from here, a new one per call.
         */
        fun create(): JDSFileUploaderPanelAttributesCompanion = JDSFileUploaderPanelAttributesCompanion()
    }
}
