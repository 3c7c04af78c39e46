package com.galsavik.ds.loader.spinner

/** Spinner appearance; ids as the XML attribute gives them. */
enum class SpinnerAppearance(val id: Int) {
    NORMAL(0),
    VIBRANT(1);

    companion object {
        /** Null for an unknown id. */
        fun fromId(id: Int): SpinnerAppearance? = values().firstOrNull { it.id == id }
    }
}
