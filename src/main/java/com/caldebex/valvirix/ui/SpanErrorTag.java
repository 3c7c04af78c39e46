/*
 * Empty class whose name tags errors logged while coloring the header text.
 */
package com.caldebex.valvirix.ui;

public final class SpanErrorTag {
  SpanErrorTag() {}
}
