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
}
