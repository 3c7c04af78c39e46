/*
 * Publishes the pagination SdlToken, built at most once, on first read, by
 * PaginationDefinitionFactory.
 */
package app.components

import app.schema.SdlToken

public object PaginationDefinition {
    private val lazyDefinition = lazy(PaginationDefinitionFactory)

    public val definition: SdlToken by lazyDefinition}
