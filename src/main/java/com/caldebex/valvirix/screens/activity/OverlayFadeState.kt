package com.caldebex.valvirix.screens.activity

/** Whether the fading overlay over the screen is shown or hidden. */
enum class OverlayFadeState {
    SHOW,
    HIDE
}
