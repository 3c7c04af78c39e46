/*
 * Base for font families: a subclass lists its styles and inherits lookup by name.
 */
package com.CaldeBex.Valvirix.customfonts;

public abstract class FontProvider {
    protected abstract TextStyle[] getStyles();

    /**
     * Linear, case-sensitive scan in array order; returns null when no style's name equals
     * styleName.
     */
    public TextStyle findStyle(String styleName) {
        for (TextStyle s : getStyles()) {
            if (s.getFontName().equals(styleName)) {
                return s;
            }
        }

        return null;
    }
}
