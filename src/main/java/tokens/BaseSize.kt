package tokens

/** The base sizes of the size scale, smallest first. */
enum class BaseSize(val token: String) {
    XS("xs"),
    S("s"),
    M("m"),
    L("l"),
    XL("xl");

    companion object {
        /** The size for its token; an unknown token is M. */
        fun parse(token: String): BaseSize = values().firstOrNull { it.token == token } ?: M
    }
}
