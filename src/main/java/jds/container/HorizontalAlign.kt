package jds.container

/** HorizontalAlign of a container's children, as the renderer reads it. */
enum class HorizontalAlign(val value: String) {
    Start("start"),
    Center("center"),
    End("end"),
}
