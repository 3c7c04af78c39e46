package enums

/** Content block sizes, smallest first. */
enum class BlockSize { XS, S, M, L }
