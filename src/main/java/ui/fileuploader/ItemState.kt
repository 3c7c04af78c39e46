package ui.fileuploader

/** Where an uploaded file stands. */
enum class ItemState(val value: String) {
    Loading("loading"),
    Success("success"),
    Error("error"),
}
