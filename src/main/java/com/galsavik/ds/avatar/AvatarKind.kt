package com.galsavik.ds.avatar

/** What an avatar shows; codes as the avatarKind XML attribute gives them. */
enum class AvatarKind(val value: Int) {
    Picture(1),
    Icon(2),
    Initials(3);

    companion object {
        /** An unknown code is Initials, the avatar's default kind. */
        fun fromValue(value: Int): AvatarKind = values().firstOrNull { it.value == value } ?: Initials
    }
}
