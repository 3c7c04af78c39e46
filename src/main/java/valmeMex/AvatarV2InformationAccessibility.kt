/*
 * Carries the accessibility label that JDSAvatarV2Information passes to the component builder as
 * ariaLabel.
 */
package valmeMex

data class AvatarV2InformationAccessibility constructor(
    val ariaLabel: String = "",
)
