package ui.fileuploader

/** The look of a file uploader row. */
enum class ItemKind(val value: String) {
    Normal("normal"),
    Compact("compact"),
}
