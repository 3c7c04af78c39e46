/*
 * Exposes the accordion style token, built on first read and then reused.
 */
package app.components

import app.schema.SdlToken

internal object AccordionStyle {
    private val lazyStyle = lazy(AccordionStyleFactory.instance)

    internal val style: SdlToken by lazyStyle
}
