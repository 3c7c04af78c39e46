package com.galsavik.ds.loader.spinner

/** Spinner size; ids as the XML attribute gives them. */
enum class SpinnerSize(val id: Int) {
    SMALL(0),
    MEDIUM(1);

    companion object {
        /** Null for an unknown id. */
        fun fromId(id: Int): SpinnerSize? = values().firstOrNull { it.id == id }
    }
}
