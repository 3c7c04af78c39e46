/*
 * Holds one ring segment's start and end angles in whole degrees.
 */
package ds.avatarring

data class JDSAvatarV2SegmentedRing_ringEntity(
    val startAngle: Int? = null,
    val endAngle: Int? = null
)
