/*
 * Derives display values for a progress bar from its attributes: string flags for label presence,
 * a value clamped to 0..1, an alpha that falls as progress rises, and a spoken description.
 */
package progressbar

class ProgressBarSemantics {
    fun hasValueLabel(item: ProgressBarAttributes): String {
        return (item.valueLabel.isNotEmpty()).toString()
    }

    fun hasLabelOrValueLabel(item: ProgressBarAttributes): String {
        return (item.label.isNotEmpty() || item.valueLabel.isNotEmpty()).toString()
    }

    fun hasLabel(item: ProgressBarAttributes): String {
        return (item.label.isNotEmpty()).toString()
    }

    /**
     * With clamping, 0.3 gives 0.7, null gives 1 and 1.5 gives 0.
     */
    fun getInvisibleAlpha(item: ProgressBarAttributes): Float {
        val clamped = item.value?.coerceIn(0f, 1f) ?: 0f
        return 1f - clamped
    }

    fun isInvisible(item: ProgressBarAttributes): Boolean = false

    /**
     * A non-empty ariaLabel wins; otherwise a determinate bar labelled Upload at 0.25 reads
     * "Upload Progress bar. Current progress: 25 percent".
     */
    fun getContentDescription(item: ProgressBarAttributes): String {
        return item.accessibility.ariaLabel.takeIf { it.isNotEmpty() }
            ?: if (item.kind == ProgressBarKind.Determinate) {
                "${item.label} Progress bar. Current progress: ${formatPercent(item.value)} percent"
            } else {
                "${item.label} Progress bar. Loading."
            }
    }

    fun formatPercent(value: Float?): String {
        val v = value ?: return "0"
        // The value is not clamped here; 0.25 gives "25" and 0.125 gives "12.5".
        val percent = v * 100
        return if (percent % 1 == 0f) percent.toInt().toString() else percent.toString()
    }

    fun getClampedValue(item: ProgressBarAttributes): Float = item.value?.coerceIn(0f, 1f) ?: 0f

    companion object {
        fun create(): ProgressBarSemantics {
            return ProgressBarSemantics()
        }
    }
}
