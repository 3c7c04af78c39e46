package interaction

/** A component's interaction state: at rest, or active while pressed or hovered. */
enum class InteractionState { Normal, Active }
