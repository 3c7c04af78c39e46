package app.drabedor;

import java.util.Locale;

/**
 * The SDK's defaults: the currency when a balance names none, the locale consents are written in,
 * and which environment (and bank server address) is in use. The address is set from the SDK's
 * settings (PaymentUtils.setEnvironment, getTargetServerUrl).
 */
public final class CurrencyDefaults {

    public static final CurrencyCode DEFAULT_CURRENCY = CurrencyCode.INR;
    public static final Locale locale = Locale.ENGLISH;

    public static boolean isProduction = true;
    public static boolean isStaging = false;
    public static boolean isSandbox = false;
    public static String serverUrl;

    private CurrencyDefaults() {
    }
}
