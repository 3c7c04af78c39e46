package app.components

import app.schema.SdlToken

/** Default style definition, built on first access. */
public val styles: SdlToken by lazy(::DefaultStylesProvider)
