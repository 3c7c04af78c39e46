package com.galsavik.ds.loader.spinner

/** Spinner label position; ids as the XML attribute gives them. */
enum class SpinnerLabelPosition(val id: Int) {
    RIGHT(0),
    BOTTOM(1);

    companion object {
        /** Null for an unknown id. */
        fun fromId(id: Int): SpinnerLabelPosition? = values().firstOrNull { it.id == id }
    }
}
