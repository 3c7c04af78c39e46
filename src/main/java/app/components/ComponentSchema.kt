/*
 * Builds the schema once, on first read, via SchemaInitializer, then reuses it.
 */
package app.components

import app.schema.SdlToken
import kotlin.Lazy

object ComponentSchema {

@JvmField
val schema: Lazy<SdlToken> = lazy(SchemaInitializer)

fun getSchema(): SdlToken = schema.value
}
