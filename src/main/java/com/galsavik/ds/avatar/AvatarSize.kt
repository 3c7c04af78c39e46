package com.galsavik.ds.avatar

/** Avatar sizes, largest first; codes as the avatarSize XML attribute gives them. */
enum class AvatarSize(val value: Int) {
    xxLarge(0),
    xLarge(1),
    Large(2),
    Medium(3),
    Small(4),
    xSmall(5);

    companion object {
        /** An unknown code is Medium, the avatar's default size. */
        fun fromValue(value: Int): AvatarSize = values().firstOrNull { it.value == value } ?: Medium
    }
}
