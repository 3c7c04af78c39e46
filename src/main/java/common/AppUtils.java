package common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/** Small view and formatting helpers shared by the screens. */
public final class AppUtils {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private AppUtils() {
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

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Formats a rupee amount with two decimals, e.g. 12.5 as "₹12.50". */
    public static String formatPrice(double amount) {
        return "₹" + String.format(java.util.Locale.US, "%.2f", amount);
    }

    public static void refreshCart(Activity activity) {
        CartManager.getInstance().setCartRefreshNeeded(true);
    }
}
