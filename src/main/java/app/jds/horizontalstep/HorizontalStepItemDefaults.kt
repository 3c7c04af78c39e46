package app.jds.horizontalstep

/**
 * Instances come only from create(), since the constructor is private.
 */
class HorizontalStepItemDefaults private constructor() {

    // Returns true when the item should not be drawn.
    fun matches(item: HorizontalStepItemAttributes): Boolean {
        return false
    }

    companion object {
        fun create(): HorizontalStepItemDefaults = HorizontalStepItemDefaults()
    }
}
