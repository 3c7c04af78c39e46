package app.input

/** InputType: the values its components name, as the renderer reads them. */
enum class InputType(val value: String) {
    Password("password"),
    TYPE_CLASS_TEXT("t-y-p-e--c-l-a-s-s--t-e-x-t"),
    TYPE_TEXT_VARIATION_EMAIL_ADDRESS("t-y-p-e--t-e-x-t--v-a-r-i-a-t-i-o-n--e-m-a-i-l--a-d-d-r-e-s-s"),
    TYPE_TEXT_VARIATION_PASSWORD("t-y-p-e--t-e-x-t--v-a-r-i-a-t-i-o-n--p-a-s-s-w-o-r-d"),
    Text("text");

    fun value(): String = value

    val label: String get() = value

    fun key(): String = value
}
