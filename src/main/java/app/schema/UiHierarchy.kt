package app.schema

/**
 * A node in the hierarchy of UI elements: its [id] and its child nodes.
 */
data class UIHierarchy(
    val id: String,
    val children: MutableList<UIHierarchy> = mutableListOf()
)
