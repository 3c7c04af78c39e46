/*
 * Shows password text as a run of bullet characters of the same length as the source, and keeps
 * substrings masked by wrapping them again.
 */
package app.drabedor;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    public static class MaskedSequence implements CharSequence {
        public final CharSequence source;

        public MaskedSequence(CharSequence src) {
            this.source = src;
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, so every position shows the same bullet.
            return '•'; // masked character
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Wrapping the substring keeps partial reads masked, with the length of the requested
            // range.
            return new MaskedSequence(source.subSequence(start, end));
        }
    }
}
