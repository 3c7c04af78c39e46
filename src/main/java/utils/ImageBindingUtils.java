package utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/** Small view helpers of the diagnostics screens: a picture from an address, a short message. */
public final class ImageBindingUtils {

    private ImageBindingUtils() {
    }

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** The picture from the address, the drawable shown while it loads and where there is none. */
    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A long text shows its first lines and the read-more label under it; a tap on either shows
     * it whole (and, when expandable, folds it again). The tap is sent to analytics for the page.
     */
    public static void addReadMore(Context context, android.widget.TextView textView, int lines, String label, boolean expandable,
                                   FireBaseAnalyticsHelper analytics, util.WebEngageHelper events, String page, boolean track) {
        textView.setMaxLines(lines);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setContentDescription(label);
        textView.setOnClickListener(v -> {
            boolean folded = textView.getMaxLines() == lines;
            if (!folded && !expandable) {
                return;
            }
            textView.setMaxLines(folded ? Integer.MAX_VALUE : lines);
            if (track) {
                analytics.commonDiagnosticsRevampClickEvent("dia_ReadMore", page);
                events.commonDiagnosticsRevampClickEvent("dia_ReadMore", page);
            }
        });
    }

    /** The texts one after the other. */
    public static CharSequence concat(CharSequence... parts) {
        return android.text.TextUtils.concat(parts);
    }

    /**
     * The given piece of the text view's text, found from the given index on, is drawn in the
     * colour and runs onClick when tapped.
     */
    public static void setClickableSpan(android.widget.TextView textView, int from, String piece, int color,
                                        kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        CharSequence text = textView.getText();
        int start = text.toString().indexOf(piece, Math.min(from, text.length()));
        if (start < 0) {
            return;
        }
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        spannable.setSpan(new android.text.style.ClickableSpan() {
            @Override
            public void onClick(android.view.View widget) {
                onClick.invoke();
            }

            @Override
            public void updateDrawState(android.text.TextPaint paint) {
                paint.setColor(color);
            }
        }, start, start + piece.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }
}
