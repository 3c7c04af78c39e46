/*
 * Exposes the tab item style token, built on first read and then reused.
 */
package app.components

import app.schema.SdlToken

internal object TabItemStyle {
    private val lazyStyle = lazy(TabItemStyleFactory.instance)

    internal val style: SdlToken by lazyStyle
}
