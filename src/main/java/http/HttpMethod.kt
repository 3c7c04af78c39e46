package http

/** HttpMethod: the values its components name, as the renderer reads them. */
enum class HttpMethod(val value: String) {
    POST("p-o-s-t");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
