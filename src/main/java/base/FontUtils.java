package base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import common.AppGlobals;
import feature.FeatureFlags;

/**
 * Small shared helpers: JSON checks, applying a stored configuration, request codes, fonts and
 * amounts.
 */
public final class FontUtils {

    private static final AtomicInteger REQUEST_CODE = new AtomicInteger((int) (System.currentTimeMillis() & 0xfffffff));
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private FontUtils() {
    }

    /** True for text that parses as a JSON object or array. */
    public static boolean isValidJson(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Applies a stored configuration's switches to this run. Text that is no configuration
     * throws (JsonSyntaxException), which callers treat as a broken store.
     */
    public static void setFontConfig(String configJson) {
        ConfigurationResponse response = new Gson().fromJson(configJson, ConfigurationResponse.class);
        ConfigDetails details = response != null && response.getResult() != null ? response.getResult().getConfigDetails() : null;
        if (details == null) {
            return;
        }
        AppGlobals.setMinQtyCheckEnabled(details.isMinQtyCheckFlag());
        AppGlobals.setRecommQtyPopupEnabled(details.recommQtyPopupPDP() != null && details.recommQtyPopupPDP().getEnabledAndroid());
        FeatureFlags.INSTANCE.setBestPriceEnabled(details.getBestPriceConfig() != null && Boolean.TRUE.equals(details.getBestPriceConfig().getEnabledAndroid()));
    }

    /** A request code no earlier call of this run returned. */
    public static int nextRequestCode() {
        return REQUEST_CODE.incrementAndGet();
    }

    /** Loads a font from the assets once and keeps it; a font the assets lack gives the default. */
    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
                TYPEFACES.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /** A rupee amount with two decimals: 1250.5 gives "₹1250.50"; null gives "". */
    public static String formatAmount(BigDecimal amount) {
        return amount == null ? "" : "\u20B9" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The same for an amount sent as text; text that is no number is shown as it is. */
    public static String formatAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "";
        }
        try {
            return formatAmount(new BigDecimal(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** The customer's first and last name, whichever are known; "" for none. */
    public static String getCustomerName(com.obretia.valvirix.base.model.MStarCustomerDetails details) {
        if (details == null) {
            return "";
        }
        String first = details.getFirstName() == null ? "" : details.getFirstName();
        String last = details.getLastName() == null ? "" : details.getLastName();
        return (first + " " + last).trim();
    }

    /**
     * The address of a family member's uploaded picture: a path the health-record server gave is
     * put under the settings' EHR_User_image_url; a full address stays as it is.
     */
    public static String buildImageUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = config.AppConfig.getInstance().getString("EHR_User_image_url");
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
    }

    /** Sets the program's regular font on every text view in the tree under the view. */
    public static void applyFont(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(getTypeface(view.getContext(), "font/Lato-Regular.ttf"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }

    /** Focuses the view and opens the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A text field and its floating label take the program's regular font. */
    public static void setInputFont(TextInputLayout inputLayout, EditText editText) {
        Typeface typeface = getTypeface(editText.getContext(), "font/Lato-Regular.ttf");
        inputLayout.setTypeface(typeface);
        editText.setTypeface(typeface);
    }

    /** A six-digit code at the start of the clipboard's text, or "" when it holds none. */
    public static String getOtpText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        String text = clip.getItemAt(0).getText().toString().trim();
        return text.matches("\\d{6}.*") ? text.substring(0, 6) : "";
    }

    /** Closes the soft keyboard over the screen's focused view (or its window). */
    public static void hideKeyboard(android.app.Activity activity) {
        View focused = activity.getCurrentFocus();
        hideKeyboard(activity, focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** Clears a field's error. */
    public static void resetError(android.widget.EditText editText, TextInputLayout inputLayout) {
        editText.setError(null);
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    /** Text that may carry simple HTML markup, as styled text. */
    public static CharSequence formatText(String text) {
        return text == null ? "" : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Closes the screen's blocking progress dialog, where it has one. */
    public static void dismissProgress(android.app.Activity activity) {
        if (activity instanceof BaseActivity3) {
            ((BaseActivity3<?>) activity).hideLoader();
        }
    }

    /** The application id, which names the app's file provider. */
    public static String getPackageId(android.content.Context context) {
        return context.getPackageName();
    }

    /** A message as shown in a snackbar; none shows as "". */
    public static String getMessageText(String message) {
        return message == null ? "" : message;
    }

    /** Each word's first letter in upper case: "ravi kumar" gives "Ravi Kumar". */
    public static String capitalizeWords(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean start = true;
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    /** A place kept as JSON ({"city":..,"state":..}) read back; null when it can't be read. */
    public static HashMap<String, String> parseAddress(String json) {
        try {
            return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<HashMap<String, String>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The banner's place (kept as JSON with its city and state) as it shows: its city, else its state. */
    public static String getAddressText(String text) {
        HashMap<String, String> place = parseAddress(text);
        if (place == null) {
            return capitalizeWords(text);
        }
        String city = nullToEmpty(place.get("city"));
        return capitalizeWords(city.isEmpty() ? nullToEmpty(place.get("state")) : city);
    }

    /** A name as a title shows it: capitalizeWords under the name the EHR screen calls. */
    public static String getTypeface(String text) {
        return capitalizeWords(text);
    }

    /** Shows the given error on the field's layout while the field holds only a decimal point. */
    public static void addValidator(EditText editText, TextInputLayout inputLayout, String error) {
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayout.setError(".".contentEquals(s) ? error : null);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    /** An address as the order screens show it: street, landmark, city, state and pin, comma-separated. */
    public static String formatAddress(com.obretia.valvirix.base.model.MStarAddressModel address) {
        if (address == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.getStreet(), address.getLandmark(), address.getCity(), address.getState(), address.getPin()}) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    /** A discount as the order screens show it: the amount with a minus sign. */
    public static String formatDiscountAmount(BigDecimal amount) {
        return "- " + formatAmount(amount != null ? amount.abs() : BigDecimal.ZERO);
    }
    /** A screen whose no-connection or error layout offers to load it again. */
    public interface Listener {
        void retryLoad();
    }

    /** Who places an order, as the order server records it: app package and version, Android release and device. */
    public static String getClientInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        return context.getPackageName() + "/" + (version != null ? version : "") + " (Android "
                + android.os.Build.VERSION.RELEASE + "; " + android.os.Build.MODEL + ")";
    }
}
