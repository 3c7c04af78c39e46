package jds.container

/** VerticalAlign of a container's children, as the renderer reads it. */
enum class VerticalAlign(val value: String) {
    Top("top"),
    Center("center"),
    Bottom("bottom"),
}
