/*
 * Carries the ring's ariaLabel into the accessibility map.
 */
package ds.avatarring

data class JDSAvatarV2SegmentedRingAccessibility(
    val ariaLabel: String = ""
)
