/*
 * Declares ParentHolder, whose companion always supplies no instance.
 */
package app.layer

interface ParentHolder {

    companion object nullParent {
        /**
         * Returns null, so callers must handle a missing parent.
         */
        fun instance(): ParentHolder? = null
    }

}
