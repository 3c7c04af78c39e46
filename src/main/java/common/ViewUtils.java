package common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focus and keyboard helpers for input fields. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void showKeyboard(EditText input) {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A tap anywhere on the layout around an input puts the cursor in the input. */
    public static void linkInputToView(EditText input, View layout) {
        layout.setOnClickListener(v -> showKeyboard(input));
    }

    /** The text in the given colour resource. */
    public static CharSequence getColoredText(String text, android.content.Context context, int colorRes) {
        android.text.SpannableString coloured = new android.text.SpannableString(text == null ? "" : text);
        coloured.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, colorRes)),
                0, coloured.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return coloured;
    }

    /**
     * A family member's icon: the member's picture when a file id is stored, else the icon of the
     * gender (male, female, others; none for an unknown one).
     */
    public static void loadIcon(android.widget.ImageView icon, String fileId, String gender) {
        if (fileId != null && !fileId.isEmpty()) {
            com.bumptech.glide.Glide.with(icon).load(base.FontUtils.buildImageUrl(fileId)).circleCrop()
                    .placeholder(com.caldebex.valvirix.R.drawable.ic_unspec_nodata_icon).into(icon);
        } else if ("male".equalsIgnoreCase(gender)) {
            icon.setImageResource(com.caldebex.valvirix.R.drawable.ic_man_icon);
        } else if ("female".equalsIgnoreCase(gender)) {
            icon.setImageResource(com.caldebex.valvirix.R.drawable.ic_woman_icon);
        } else if ("others".equalsIgnoreCase(gender)) {
            icon.setImageResource(com.caldebex.valvirix.R.drawable.ic_other_gender);
        } else {
            icon.setImageResource(com.caldebex.valvirix.R.drawable.ic_unspec_nodata_icon);
        }
    }

    /** The entries as a list, one a line, each behind a bullet, in the given colour resource. */
    public static CharSequence buildColoredList(java.util.List<?> entries, android.content.Context context, int colorRes) {
        android.text.SpannableStringBuilder list = new android.text.SpannableStringBuilder();
        for (Object entry : entries) {
            if (list.length() > 0) {
                list.append('\n');
            }
            int start = list.length();
            list.append(String.valueOf(entry));
            list.setSpan(new android.text.style.BulletSpan(16), start, list.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        list.setSpan(new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, colorRes)),
                0, list.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return list;
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The entries one a line, each behind a bullet with the given gap (in pixels); blank entries left out. */
    public static CharSequence toBulletText(java.util.List<String> entries, int gap) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder();
        for (String entry : entries) {
            if (entry == null || entry.trim().isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append(entry.trim());
            text.setSpan(new android.text.style.BulletSpan(gap), start, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** The entries one a line; blank entries left out. */
    public static CharSequence toLineText(java.util.List<String> entries) {
        StringBuilder text = new StringBuilder();
        for (String entry : entries) {
            if (entry != null && !entry.trim().isEmpty()) {
                text.append(text.length() > 0 ? "\n" : "").append(entry.trim());
            }
        }
        return text;
    }

    /** The entries one a line, each after the prefix drawn in the given colour; blank entries left out. */
    public static CharSequence toPrefixedText(java.util.List<String> entries, String prefix, int color) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder();
        for (String entry : entries) {
            if (entry == null || entry.trim().isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            int start = text.length();
            text.append(prefix);
            text.setSpan(new android.text.style.ForegroundColorSpan(color), start, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(' ').append(entry.trim());
        }
        return text;
    }
}
