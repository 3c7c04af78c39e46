package ai.welraro.android.sdk.emoji;

import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.Callback;
import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.common.ColorResolver;
import ai.welraro.android.sdk.common.WelraroConfig;
import ai.welraro.android.sdk.common.RequestBuilder;
import ai.welraro.android.sdk.image.ImageLoader;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns chat text with :name: emoji codes and *, _, ~, ` style markers into styled text with emoji
 * images. Marker characters are deleted from the result once their spans are set.
 */
@Keep
public class EmojiLoader {
    private static final float EMOJI_SIZE = 0.85f;
    /**
     * Emoji codes are word characters between colons, e.g. ":cow:" or ":rupee_mono:".
     */
    static final String REGEX_TYPE_EMOJI = ":([a-zA-Z0-9_]+):";
    static final String REGEX_TEXT_STYLE = "(\\*|_|~|`)";
    /**
     * One combined pattern, so a single left-to-right pass finds style markers and emoji codes
     * together.
     */
    static final String REGEX_CONCATENATED = REGEX_TEXT_STYLE + "|" + REGEX_TYPE_EMOJI;

    private final Pattern concatenatedPattern = Pattern.compile(REGEX_CONCATENATED);

    private static EmojiLoader instance;

    private EmojiLoader() {
    }

    /**
     * Call this method to add emoji to given {@link TextView}.
     *
     * @param textView the {@link TextView} on which emoji is to be added
     * @param text     the text directly obtained from chat
     */
    public void loadWelraroEmojiText(final TextView textView, final String text) {
        // Held weakly so the pending background work does not keep the view alive. If the view is
        // collected first, the result is dropped.
        final WeakReference<TextView> viewRef = new WeakReference<TextView>(textView);

        loadWelraroEmojiText(textView, text, null, new Callback() {
            public void updateView(CharSequence result) {
                TextView temp = viewRef.get();
                if (temp != null) {
                    temp.setText(result, TextView.BufferType.NORMAL);
                }
            }

            @Override
            public void failure(WelraroException exception) {
                updateView("");
            }

            @Override
            public void success(Object data) {
                updateView((CharSequence) data);
            }
        });
    }

    /**
     * Call this method to add emoji to given {@link TextView} with the specified color.
     *
     * @param textView the {@link TextView} on which emoji is to be added
     * @param text     the text directly obtained from chat
     * @param color    the color code based on an integer (for color resource, please use
     *                 {@link ContextCompat#getColor(Context, int)}
     */
    public void loadWelraroEmojiText(TextView textView, String text, int color) {
        loadWelraroEmojiTextWithDirectColor(textView, text, color, null);
    }

    /**
     * Call this method to add emoji to given {@link TextView} with the
     * specified color.
     * Pass a callback with the text, if you require the text to be used somewhere
     *
     * @param textView      the {@link TextView} on which emoji is to be added
     * @param text          the text directly obtained from chat
     * @param colorResource the color resource (if null, color of given TextView will be used)
     * @param callback      the {@link Callback} which returns text after adding emoji. (optional)
     */
    public void loadWelraroEmojiText(final TextView textView, final String text,
                                    Integer colorResource, Callback<CharSequence> callback) {
        int color = colorResource == null
                ? textView.getCurrentTextColor()
                : ContextCompat.getColor(textView.getContext(), colorResource);

        loadWelraroEmojiTextWithDirectColor(textView, text, color, callback);
    }

    /**
     * Call this method to add emoji to given {@link TextView} with the
     * specified color.
     * Pass a callback with the text, if you require the text to be used somewhere
     *
     * @param textView      the {@link TextView} on which emoji is to be added
     * @param text          the text directly obtained from chat
     * @param directColor   the color applied to monochrome emoji
     * @param callback      the {@link Callback} which returns text after adding emoji. (optional)
     */
    public void loadWelraroEmojiTextWithDirectColor(final TextView textView, final String text,
                                                   int directColor, Callback<CharSequence> callback) {
        // the rupee emoji is shown as the rupee sign
        final String updatedText = text.replace(":rupee_mono:", "₹");

        final WeakReference<TextView> viewRef = new WeakReference<>(textView);

        // With no caller callback, the result is written straight back into the view.
        if (callback == null) {
            callback = new Callback() {
                public void updateView(CharSequence result) {
                    TextView temp = viewRef.get();
                    if (temp != null) {
                        temp.setText(result, TextView.BufferType.NORMAL);
                    }
                }

                @Override
                public void failure(WelraroException exception) {
                    updateView("");
                }

                @Override
                public void success(Object data) {
                    updateView((CharSequence) data);
                }
            };
        }

        createWelraroEmojiSpannable(textView, updatedText, directColor, callback);
    }

    /**
     * Resolves all emoji of the text in the background and passes the result to the callback.
     *
     * @param text the text directly obtained from chat
     */
    private void createWelraroEmojiSpannable(final TextView textView, final String text,
                                            final int colorInt, final Callback<CharSequence> callback) {
        //a context is required in order to implement emoji to text
        final Context applicationContext = textView.getContext().getApplicationContext();
        final float textSize = textView.getTextSize();

        WelraroAsync.get(new Callable<CharSequence>() {
            @Override
            public CharSequence call() throws Exception {
                final String updatedText = replaceStringContainingHtmlToEmoji(text);
                // Emoji are drawn at 85% of the text size, e.g. 40px text gives 34px emoji.
                return createWelraroEmojiSpannable(applicationContext, updatedText, textSize * EMOJI_SIZE, colorInt);
            }
        }, new AsyncListener() {
            @Override
            public void onResponse(Object response) {
                onSpannableReady((CharSequence) response);
            }

            void onSpannableReady(CharSequence spannable) {
                // An empty result, including the null returned for empty text, is reported as
                // failure(null).
                if (TextUtils.isEmpty(spannable)) {
                    if (callback != null) {
                        callback.failure(null);
                    }
                } else {
                    callback.success(spannable);
                }
            }
        });
    }

    /**
     * Runs on the background thread because each emoji bitmap is fetched synchronously. Returns
     * null for empty text.
     */
    CharSequence createWelraroEmojiSpannable(Context applicationContext, String updatedText,
                                            float textSize, int colorInt) {
        if (!updatedText.isEmpty()) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(updatedText);
            List<Point> invalidPositionMatches = new ArrayList<>();

            Map<String, List<MatchResult>> matcherListMap = getMatchersMap(updatedText, concatenatedPattern);

            // Apply emoji images and text styles for all matchers
            for (String key : matcherListMap.keySet()) {
                List<MatchResult> matches = matcherListMap.get(key);

                if (key.startsWith(":")) {
                    for (MatchResult matchResult : matches) {
                        final int startIndex = matchResult.start();
                        final int endIndex = matchResult.end();

                        final String file = matchResult.group();
                        final String url = WelraroConfig.getInstance().getEmojiVersion();
                        final String drawableUrl = getEmojiUrl(file, url);
                        // A null bitmap means the code could not be loaded. Its text is then
                        // removed instead of shown raw.
                        final Bitmap bitmap = getBitmapFromUrl(applicationContext, drawableUrl);

                        if (bitmap != null) {
                            Drawable drawable = new BitmapDrawable(applicationContext.getResources(), bitmap);

                            // Codes ending in "_mono:" are tinted with the text colour. mutate()
                            // keeps the tint from reaching other drawables that share the same
                            // state.
                            if (file.endsWith("_mono:")) {
                                drawable.mutate().setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);
                            }

                            drawable.setBounds(0, 0, (int) textSize, (int) textSize);
                            spannableStringBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        } else {
                            updateInvalidPositionMatchesForEmojis(invalidPositionMatches, startIndex, endIndex, updatedText);
                        }
                    }
                } else {
                    processTextStyles(key, matches, spannableStringBuilder, invalidPositionMatches);
                }
            }

            // Spans are set against the unmodified text first. The builder then moves them as
            // marker characters are deleted.
            removeInvalidPositions(spannableStringBuilder, invalidPositionMatches);
            return spannableStringBuilder;
        }

        return null;
    }

    /**
     * Remove emoji patterns from text, and apply bold, italics, underline and strike through
     * patterns
     */
    public CharSequence createTextStyleSpannableAndRemoveEmojis(String text) {
        text = replaceStringContainingHtmlToEmoji(text);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        List<Point> invalidPositionMatches = new ArrayList<>();

        Map<String, List<MatchResult>> matcherListMap = getMatchersMap(text, concatenatedPattern);

        // Remove emoji and apply text styles for all matchers
        for (String key : matcherListMap.keySet()) {
            List<MatchResult> matches = matcherListMap.get(key);

            if (key.startsWith(":")) {
                for (MatchResult matchResult : matches) {
                    updateInvalidPositionMatchesForEmojis(
                            invalidPositionMatches,
                            matchResult.start(),
                            matchResult.end(),
                            text
                    );
                }
            } else {
                processTextStyles(key, matches, spannableStringBuilder, invalidPositionMatches);
            }
        }

        removeInvalidPositions(spannableStringBuilder, invalidPositionMatches);

        return spannableStringBuilder;
    }

    /**
     * Marks an emoji code for deletion. An emoji at the very start also takes the whitespace after
     * it, e.g. ":cow:  hi" removes (0,5) and (5,7), leaving "hi".
     */
    private void updateInvalidPositionMatchesForEmojis(List<Point> invalidPositionMatches,
                                                       int startIndex, int endIndex, String fullText) {
        invalidPositionMatches.add(new Point(startIndex, endIndex));

        if (startIndex == 0) {
            String leftOverText = fullText.substring(endIndex);

            int spaceCountAfterLastEmoji = numOfSpacesToRemove(leftOverText);
            if (spaceCountAfterLastEmoji > 0) {
                invalidPositionMatches.add(new Point(endIndex, spaceCountAfterLastEmoji + endIndex));
            }
        }
    }

    private void processTextStyles(String key, List<MatchResult> matches,
                                   SpannableStringBuilder spannableStringBuilder,
                                   List<Point> invalidPositionMatches) {
        //For all other patterns, we apply styling to text
        for (int i = 0; i < matches.size() - 1; i += 2) {
            MatchResult startTagResult = matches.get(i);
            MatchResult endTagResult = matches.get(i + 1);

            int start = startTagResult.start();
            int end = endTagResult.end();

            CharacterStyle characterStyle;

            if (key.startsWith("*")) {
                characterStyle = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(characterStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.startsWith("_")) {
                characterStyle = new StyleSpan(Typeface.ITALIC);
                spannableStringBuilder.setSpan(characterStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.startsWith("`")) {
                characterStyle = new UnderlineSpan();
                spannableStringBuilder.setSpan(characterStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (key.startsWith("~")) {
                characterStyle = new StrikethroughSpan();
                spannableStringBuilder.setSpan(characterStyle, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            invalidPositionMatches.add(new Point(start, start + 1));
            invalidPositionMatches.add(new Point(end - 1, end));
        }
    }

    /**
     * removes all the invalid positions
     *
     * @param spannableStringBuilder the {@link SpannableStringBuilder} with emoji are applied
     * @param invalidPositionMatches invalid positions (cannot be trimmed)
     */
    private void removeInvalidPositions(SpannableStringBuilder spannableStringBuilder,
                                        List<Point> invalidPositionMatches) {
        // Ranges are removed rightmost first, so each deletion leaves the indices of the ranges
        // still to be removed unchanged.
        Collections.sort(invalidPositionMatches, reversedPointsComparator);
        for (Point point : invalidPositionMatches) {
            spannableStringBuilder.replace(point.x, point.y, "");
        }
    }

    /**
     * Converts a string containing HTML like tags to emoji (markdown) format based:
     * 1. <b> & </b> to '*'
     * 2. <i> & </i> to '_'
     * 3. <u> & </u> to "`"
     * 4. <br> to \n
     *
     * @param text strings containing <b>, <i>, <u>, <br> etc. html tags.
     * @return string in markdown representation
     */
    String replaceStringContainingHtmlToEmoji(String text) {
        // Runs only if an opening tag or <br> is present. Text holding only closing tags is
        // returned unchanged. Example: "<b>hi</b>" becomes "*hi*".
        if (text.contains("<b>") || text.contains("<i>") || text.contains("<u>") || text.contains("<br>")) {
            String bold = text.replaceAll("<\\/*[b]>", "*");
            String italic = bold.replaceAll("<\\/*[i]>", "_");
            String underline = italic.replaceAll("<\\/*[u]>", "`");
            text = underline.replaceAll("<br>", "\n");
        }

        return text;
    }

    /**
     * Returns how many spaces are to be trimmed at the start of string
     *
     * @param text string containing spaces to be trimmed at start
     * @return count of spaces to be trimmed
     */
    private int numOfSpacesToRemove(String text) {
        // Counts all leading characters that trim() drops, not just spaces. Whitespace-only text
        // gives 0, because trim() yields "" and "" is found at index 0.
        return text.indexOf(text.trim());
    }

    /**
     * Returns the drawable for given emoji asynchronously
     *
     * @param context   the context from which this method is called
     * @param file      the emoji name (string inside ':'). eg. ":cow:"
     * @param color     the color to tint the emoji with; {@code android.R.color.transparent} leaves it untinted
     * @param listener  the listener which is called once the drawable is loaded
     */
    public void getEmojiDrawable(Context context, String file, int color, final AsyncListener<Drawable> listener) {
        String url = getEmojiUrl(file, WelraroConfig.getInstance().getEmojiVersion());

        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.setUrl(url);
        builder.setPlaceholder(R.drawable.ic_placeholder_haptiklib);
        builder.setSource(RequestBuilder.Source.SOURCE);

        // The transparent colour resource id means no tint is applied.
        if (color != android.R.color.transparent) {
            builder.setTint(ColorResolver.resolve(color));
        }

        ImageLoader.getDrawable(context, builder.build(), listener);
    }

    /**
     * Returns the url string for given emoji
     *
     * @param file the emoji name (string inside ':'). eg. ":cow:"
     * @return the url string of the emoji image
     */
    String getEmojiUrl(String file, String emojiVersion) {
        // Strips the surrounding colons, so ":cow:" becomes "/emoji_cow.png" under the version
        // path. The file name needs at least two characters.
        String drawablePath = file.substring(1, file.length() - 1);
        String emojiFile = "/emoji_" + drawablePath + ".png";
        return "https://mobileassets.cdn.example/" + emojiVersion + emojiFile;
    }

    /**
     * @param context the {@link Context} used to load the {@link Bitmap}
     * @param file    the url from which image is to be retrieved
     * @return the image for this particular url, or null if it could not be loaded
     */
    private Bitmap getBitmapFromUrl(Context context, String file) {
        RequestBuilder.Builder builder = new RequestBuilder.Builder();
        builder.setUrl(file);
        builder.setPlaceholder(R.drawable.ic_placeholder_haptiklib);
        builder.setSource(RequestBuilder.Source.SOURCE);

        return ImageLoader.getBitmapSync(context, builder.build());
    }

    /**
     * Returns the list of matchers for given text and pattern from left to right
     *
     * @param text    the text from chat
     * @param pattern the pattern to be matched with
     * @return the list containing matchers
     */
    List<MatchResult> getMatchersForText(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        List<MatchResult> resultList = new ArrayList<>();

        while (matcher.find()) {
            // A snapshot is stored, because the matcher's own state changes on the next find().
            resultList.add(matcher.toMatchResult());
        }

        return resultList;
    }

    /**
     * Returns the map of matchers. The key based on last character, and value being
     * the list of matchers for this pattern
     *
     * @param text    the text from chat
     * @param pattern the {@link Pattern} used to match
     * @return the {@link Map} of patterns
     */
    Map<String, List<MatchResult>> getMatchersMap(String text, Pattern pattern) {
        Map<String, List<MatchResult>> matchResultMap = new HashMap<>();

        Matcher matcher = pattern.matcher(text);

        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();

            String pat = matchResult.group();

            // The last character groups matches: every emoji code ends in ":", and a style marker
            // is a single character.
            String lastChar = pat.substring(pat.length() - 1);

            List<MatchResult> matchResultList = matchResultMap.get(lastChar);
            if (matchResultList == null) {
                matchResultList = new ArrayList<>();
            }

            matchResultList.add(matchResult);
            matchResultMap.put(lastChar, matchResultList);
        }

        return matchResultMap;
    }

    /**
     * Returns the text with all emoji and text style markers removed, trimmed at both ends
     */
    public String removeEmojisAndTrimAtEnd(String textMessage) {
        if (TextUtils.isEmpty(textMessage)) {
            return textMessage;
        }

        textMessage = replaceStringContainingHtmlToEmoji(textMessage);

        final List<MatchResult> matchResults = getMatchersForText(textMessage, concatenatedPattern);
        if (matchResults.isEmpty()) {
            return textMessage;
        }

        // Deleting from the end first keeps the earlier match offsets valid.
        Collections.reverse(matchResults);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textMessage);
        for (MatchResult match : matchResults) {
            spannableStringBuilder.replace(match.start(), match.end(), "");
        }

        return spannableStringBuilder.toString().trim();
    }

    /**
     * Compares two refPoints based on the starting index.
     * The x and y coordinates of the {@link Point} are considered to be indices
     *
     * @param p1 the first point whose x index represents start, and y, end index
     * @param p2 the second point whose x index represents start, and y, end index
     * @return 0 if refPoints coincide, 1 is p1 lies left of p2, and -1 if p1 lies right of p2.
     */
    private int comparePoints(Point p1, Point p2) {
        if (p1.x == p2.x && p1.y == p2.y)
            return 0;

        // A point ending at or before the other's start counts as greater. Sorting ascending
        // therefore puts the rightmost range first.
        return p1.y <= p2.x ? 1 : -1;
    }

    private final Comparator<Point> reversedPointsComparator = new Comparator<Point>() {
        @Override
        public int compare(Point o1, Point o2) {
            return comparePoints(o1, o2);
        }
    };

    public static EmojiLoader getInstance() {
        if (instance == null) {
            instance = new EmojiLoader();
        }

        return instance;
    }
}
