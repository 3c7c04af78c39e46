package app.drabedor;

import java.util.HashMap;
import java.util.Map;

/**
 * Currencies by their ISO 4217 letters (the constant's name) and number (getCode()).
 */
public enum CurrencyCode {
    INR(356),
    USD(840),
    EUR(978),
    GBP(826),
    AED(784),
    SGD(702);

    private static final Map<Integer, CurrencyCode> BY_NUMBER = new HashMap<>();

    static {
        for (CurrencyCode currency : values()) {
            BY_NUMBER.put(currency.code, currency);
        }
    }

    public final int code;

    CurrencyCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Null for a number that names none of these currencies. */
    public static CurrencyCode fromNumericCode(int code) {
        return BY_NUMBER.get(code);
    }
}
