package jds.fileuploader2

/** The look of a file uploader panel. */
enum class FileUploaderKind(val value: String) {
    Classic("classic"),
    Compact("compact"),
}
