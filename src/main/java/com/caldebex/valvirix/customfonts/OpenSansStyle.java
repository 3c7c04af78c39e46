/*
 * The Open Sans weights and italics the app offers, each pairing a lookup name with an asset file.
 */
package com.CaldeBex.Valvirix.customfonts;

public enum OpenSansStyle implements TextStyle {
    /**
     * The first value must match a layout's fontFamily exactly, case included. The second is a
     * path inside the app's assets folder, for example "fonts/OpenSans-Regular.ttf".
     */
    NORMAL("regular", "fonts/OpenSans-Regular.ttf"),
    LIGHT("light", "fonts/OpenSans-Light.ttf"),
    LIGHT_ITALIC("lightItalic", "fonts/OpenSans-LightItalic.ttf"),
    SEMI_BOLD("semiBold", "fonts/OpenSans-Semibold.ttf"),
    SEMI_BOLD_ITALIC("semiBoldItalic", "fonts/OpenSans-SemiboldItalic.ttf"),
    EXTRA_BOLD("extraBold", "fonts/OpenSans-ExtraBold.ttf"),
    BOLD("bold", "fonts/OpenSans-Bold.ttf");

    private String fontName;
    private String fontPath;

    OpenSansStyle(String fontName, String fontPath) {
        this.fontName = fontName;
        this.fontPath = fontPath;
    }

    @Override
    public String getFontPath() {
        return fontPath;
    }

    @Override
    public String getFontName() {
        return fontName;
    }
}
