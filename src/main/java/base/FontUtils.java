package base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obretia.valvirix.base.model.ConfigDetails;
import com.obretia.valvirix.base.model.ConfigurationResponse;

import java.util.concurrent.atomic.AtomicInteger;

import common.AppGlobals;
import feature.FeatureFlags;

/**
 * Small shared helpers: JSON checks, applying a stored configuration, request codes.
 */
public final class FontUtils {

    private static final AtomicInteger REQUEST_CODE = new AtomicInteger((int) (System.currentTimeMillis() & 0xfffffff));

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
}
