package utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** A long text cut to a few lines behind a "read more" that shows the rest when tapped. */
public final class ExpandableTextUtils {

    private ExpandableTextUtils() {
    }

    /**
     * Cuts the view's text to maxLines lines (about 40 characters a line) followed by the label;
     * a tap shows the whole text. With expandOnTap false the label is shown and the text stays cut.
     */
    public static void setExpandableText(Context context, TextView textView, int maxLines, String label, boolean expandOnTap) {
        CharSequence full = textView.getText();
        int limit = maxLines * 40;
        if (full == null || full.length() <= limit) {
            return;
        }
        SpannableStringBuilder cut = new SpannableStringBuilder(full.subSequence(0, limit)).append("... ");
        int start = cut.length();
        cut.append(label);
        cut.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.caldebex.valvirix.R.color.colour_read_more)),
                start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(cut);
        if (expandOnTap) {
            textView.setOnClickListener(v -> {
                textView.setText(full);
                textView.setOnClickListener(null);
            });
        }
    }
}
