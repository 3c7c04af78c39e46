/*
 * A font's lookup name and its path inside the app's assets.
 */
package com.CaldeBex.Valvirix.customfonts;

public interface TextStyle {
    public String getFontName();

    public String getFontPath();
}
