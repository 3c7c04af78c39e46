/*
 * Publishes the file uploader SdlToken, built at most once, on first read, by
 * FileUploaderDefinitionFactory.
 */
package app.components

import app.schema.SdlToken

public object FileUploaderDefinition {
    private val lazyDefinition = lazy(FileUploaderDefinitionFactory)

    public val definition: SdlToken by lazyDefinition}
