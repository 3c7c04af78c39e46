/*
 * Computes the ring's segments: buildRingEntities splits the full circle into count equal arcs,
 * trims each one inward at both ends, and returns them as an immutable list of angle pairs.
 * Instances come only from create, and isRingHidden lets the composable skip rendering.
 */
package ds.avatarring

import kotlinx.collections.immutable.toImmutableList

class RingLayout private constructor() {

    // Segments leave a 5 degree gap at each end unless there is only one.
    fun endAngle(
        index: Int,
        len: Int
    ): Int {
        val answer = if(len == 1) {
            360
        } else {
            // For count 4 each slot is 90 degrees, so index 1 ends at 175 and starts at 95. toInt
            // truncates, so count 7 index 0 ends at 46.43, stored as 46.
            360.0 / len * (index + 1) - 5
        }
        return answer.toInt()
    }

    fun startAngle(
        index: Int,
        len: Int
    ): Int {
        val answer = if(len == 1) {
            0
        } else {
            360.0 / len * index + 5
        }
        return answer.toInt()
    }

    fun isRingHidden(item: JDSAvatarV2SegmentedRingAttributes): Boolean {
        return false
    }

    private val defaultCount: Int = 4
    fun buildRingEntities(item: JDSAvatarV2SegmentedRingAttributes) = run {
        val list: MutableList<JDSAvatarV2SegmentedRing_ringEntity> = mutableListOf()
        val len = item.count ?: defaultCount
        for(index in 0 until len) {
            list += JDSAvatarV2SegmentedRing_ringEntity(
                startAngle = startAngle(index, len),
                endAngle = endAngle(index, len)
            )
        }
        list.toImmutableList()
    }

    companion object {
        fun create(): RingLayout {
            return RingLayout()
        }
    }
}
