/*
 * Derives values for the ring composable from its attributes, and holds no state.
 */
package ui.avatarprogress

class AvatarProgressRingHelper {

    companion object {
        fun create(): AvatarProgressRingHelper {
            return AvatarProgressRingHelper()
        }
    }

    // Maps a progress of 0..100 percent to 0..360 degrees
    fun getProgressAngle(item: AvatarProgressRingAttributes): Number {
        // Null progress counts as 0 and out-of-range values are clamped, so 150 gives 360f and 50
        // gives 180f.
        var progress = item.progress ?: 0
        if(progress > 100) progress = 100
        if(progress < 0) progress = 0
        return 3.6f * progress
    }

    fun isIndeterminate(item: AvatarProgressRingAttributes): Boolean {
        // Returns false for every input.
        return false
    }
}
