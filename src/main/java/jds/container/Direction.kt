package jds.container

/** Direction of a container's children, as the renderer reads it. */
enum class Direction(val value: String) {
    Row("row"),
    Column("column"),
}
