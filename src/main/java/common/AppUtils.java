package common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


/** Small view and formatting helpers shared by the screens. */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Opens sign-in over this screen; guest says the user asked is a guest in the middle of a flow,
     * which goes on from this screen once signed in.
     */
    public static void navigateToSignIn(Context context, boolean guest) {
        router.AppRouter.navigate(context.getString(com.caldebex.valvirix.R.string.route_sign_in_activity), new android.content.Intent(), context);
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

    /** A rupee amount with two decimals, e.g. 12.5 as "\u20B912.50". */
    public static String formatAmount(double amount) {
        return base.FontUtils.formatAmount(java.math.BigDecimal.valueOf(amount));
    }

    /** The same for an amount typed as text; text that is no number shows as it is. */
    public static String formatAmountText(String amount) {
        return base.FontUtils.formatAmount(amount);
    }

    public static void refreshCart(Activity activity) {
        CartManager.getInstance().setCartRefreshNeeded(true);
    }

    /** A server message with simple HTML (bold, line breaks) as styled text; null gives "". */
    public static CharSequence formatMessage(String message) {
        return message == null ? "" : androidx.core.text.HtmlCompat.fromHtml(message, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Opens a banner: a category's ("category/<id>") on its category page, any other web address in
     * the browser; a device with none leaves the page as it is.
     */
    public static void openBannerUrl(Context context, com.obretia.valvirix.base.model.MstarBanner banner, Activity activity) {
        if (activity == null || banner == null || banner.getUrl() == null) {
            return;
        }
        if ("category".equals(banner.getLinktype()) && banner.getUrl().matches("category/\\d+")) {
            activity.startActivity(new android.content.Intent(activity, com.caldebex.valvirix.ui.CategoryActivity.class)
                    .putExtra("CATEGORY_ID", Integer.parseInt(banner.getUrl().substring("category/".length())))
                    .putExtra("CATEGORY_NAME", banner.getName()));
            return;
        }
        try {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(banner.getUrl())));
        } catch (android.content.ActivityNotFoundException e) {
            utils.AppLogger.getInstance().logError("AppUtils_openBannerUrl", e.getMessage(), e);
        }
    }

    /** A stored text setting, such as the product search's index name; "" when it is not set. */
    public static String getPrefString(utils.AppPreferences preferences, String key) {
        return preferences.getStoredString(key);
    }

    /** Turns a view by the given degrees over the given milliseconds, from where it stands. */
    public static void animateRotation(View view, float degrees, long durationMillis) {
        view.animate().rotationBy(degrees).setDuration(durationMillis).start();
    }

    /** Makes a horizontal banner list stop on one banner at a time (once per list). */
    public static void setupBannerList(androidx.recyclerview.widget.RecyclerView recyclerView) {
        if (recyclerView.getOnFlingListener() == null) {
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    /** Whether a customer is signed in on this device. */
    public static boolean isLoggedIn(Context context) {
        return utils.AppPreferences.getInstance(context).isLoggedIn();
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        utils.AppPreferences.getInstance(context).setLoggedIn(loggedIn);
    }

    /** Back to the home tab, closing the screens above it. */
    public static void goToHome(Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, com.caldebex.valvirix.ui.NavigationActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** Runs the screen again from its intent, for an action that changed what it shows. */
    public static void runActivityAction(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }

    /** Marks the home tab and the cart to load again, as after a change in the cart or wish list. */
    public static void refreshHomeData(Activity activity) {
        AddressUtils.setRefreshHome(true);
        CartManager.getInstance().setCartRefreshNeeded(true);
    }

    /** Whether the configuration offers express (same-area) delivery. */
    public static boolean isExpressDeliveryEnabled(utils.AppPreferences preferences) {
        com.obretia.valvirix.base.model.ConfigurationResponse config = new com.google.gson.Gson()
                .fromJson(preferences.getConfigJson(), com.obretia.valvirix.base.model.ConfigurationResponse.class);
        return config != null && config.getResult() != null && config.getResult().getConfigDetails() != null
                && config.getResult().getConfigDetails().isExpressDeliveryEnabled();
    }

    /** Simple HTML as styled text; null gives "". */
    public static CharSequence fromHtml(String html) {
        return formatMessage(html);
    }

    /** A discount without trailing zeros: 10.50 gives "10.5", 20.00 gives "20"; null gives "0". */
    public static String formatDiscount(java.math.BigDecimal discount) {
        return discount == null ? "0" : discount.stripTrailingZeros().toPlainString();
    }

    /** A horizontal strip that snaps one item at a time and keeps its size as items change. */
    public static void configureRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnFlingListener(null);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    /** Reloads the medicine cart, so the cart count the screens show follows it. */
    public static void updateCartCount(Activity activity) {
        refreshCart(activity);
    }

    /** Whether the text is a JSON object or array, as an animation must be. */
    public static boolean isValidJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            com.google.gson.JsonElement element = com.google.gson.JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (com.google.gson.JsonParseException e) {
            return false;
        }
    }

    /** The installed version code of the app, as text; null when it can't be read. */
    public static String getVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the text holds something: not null, not empty and not the word "null". */
    public static boolean isValidString(String text) {
        return text != null && !text.trim().isEmpty() && !"null".equalsIgnoreCase(text.trim());
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The city and state of a pincode's area, read from its JSON; null when the text is no such JSON. */
    public static java.util.Map<String, String> parseAddressInfo(String json) {
        if (!isValidString(json)) {
            return null;
        }
        try {
            java.util.Map<String, String> map = new com.google.gson.Gson().fromJson(json,
                    new com.google.gson.reflect.TypeToken<java.util.Map<String, String>>() { }.getType());
            return map;
        } catch (com.google.gson.JsonParseException e) {
            return null;
        }
    }

    /** The area name the pincode bar shows for a pincode's area info: its city, else the text as it is. */
    public static String formatPincode(String addressInfo) {
        java.util.Map<String, String> map = parseAddressInfo(addressInfo);
        if (map != null && isValidString(map.get("city"))) {
            return map.get("city");
        }
        return nullToEmpty(addressInfo);
    }

    /** Whether the customer's membership is still valid: a member whose valid-till time has not passed. */
    public static boolean isPrimeActive(com.obretia.valvirix.base.model.MStarCustomerDetails customer) {
        if (customer == null || !customer.isPrime() || !isValidString(customer.getPrimeValidTillTime())) {
            return false;
        }
        try {
            java.util.Date validTill = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
                    .parse(customer.getPrimeValidTillTime());
            return validTill != null && validTill.after(new java.util.Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** A one-line entry field whose keyboard ends with "done", which the screens handle as submit. */
    public static void configureEditText(android.widget.EditText editText) {
        editText.setSingleLine(true);
        editText.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
    }

    /** The height the view takes when laid out at the screen's width with its content's height. */
    public static int measureViewHeight(View view, Context context) {
        int width = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

    /** Opens the view to the given height over duration milliseconds. */
    public static void expandView(View view, int duration, int targetHeight) {
        animateHeight(view, duration, targetHeight);
    }

    /** Closes the view to the given height over duration milliseconds. */
    public static void collapseView(View view, int duration, int targetHeight) {
        animateHeight(view, duration, targetHeight);
    }

    private static void animateHeight(View view, int duration, int targetHeight) {
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(view.getHeight(), Math.max(targetHeight, 0));
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.start();
    }
}
