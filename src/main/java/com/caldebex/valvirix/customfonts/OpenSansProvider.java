/*
 * Shared provider exposing every OpenSansStyle constant for lookup by layout fontFamily names.
 */
package com.CaldeBex.Valvirix.customfonts;

public class OpenSansProvider extends FontProvider {

    /**
     * Created once when the class loads; pass it to FontManager.registerProvider.
     */
    private static final OpenSansProvider instance = new OpenSansProvider();

    public static FontProvider getInstance() {
        return instance;
    }

    @Override
    public TextStyle[] getStyles() {
        return OpenSansStyle.values();
    }
}
