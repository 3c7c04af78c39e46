/*
 * Derives model values from spinner attributes: a determinate flag from whether value is set, and
 * a whole-degree rotation.
 */
package spinner2

class SpinnerHelper {
    companion object {
        fun create(): SpinnerHelper = SpinnerHelper()
    }

    fun getHasValueText(item: JDSSpinnerAttributes) = (item.value != null).toString()

    // The spinner is never hidden
    fun isHidden(item: JDSSpinnerAttributes): Boolean = false

    fun getRotationDegrees(item: JDSSpinnerAttributes): Int {
        val v = item.value ?: 0f
        // toInt truncates toward zero, so 0.999 gives 359 rather than 360.
        return (360 * v).toInt()
    }
}
