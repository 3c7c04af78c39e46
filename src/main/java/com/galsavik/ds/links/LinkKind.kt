/*
 * Two link styles with numeric codes for XML attributes; fromCode maps a null or unknown code to
 * DEFAULT_TEXT.
 */
package com.galsavik.ds.links

public enum class LinkKind(public val code: Int, public val label: String) {

  DEFAULT_TEXT(1, "default_text"),
  RICH_TEXT(2, "rich_text");

  public companion object {
    private val byCode : Map<Int, LinkKind> = values().associateBy { it -> it.code }
    private val byLabel : Map<String, LinkKind> = values().associateBy { it.label }
    public fun fromCode(code: Int?) : LinkKind = code?.let { byCode[it] } ?: DEFAULT_TEXT
  }
}
