/*
 * Empty class whose name tags errors logged while loading a consultation path.
 */
package com.caldebex.valvirix.ui;

public final class PathErrorTag {
  PathErrorTag() {}
}
