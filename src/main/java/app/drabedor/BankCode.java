package app.drabedor;

import java.util.HashMap;
import java.util.Map;

/**
 * The banks the SDK works with, by the number the bank server uses for each. The test banks'
 * logos drop the digits of their names.
 */
public enum BankCode {
    TEST_BANK1(1),
    TEST_BANK2(2),
    THE_FEDERAL_BANK_LTD(3);

    private static final Map<Integer, BankCode> BY_CODE = new HashMap<>();

    static {
        for (BankCode bank : values()) {
            BY_CODE.put(bank.code, bank);
        }
    }

    public final int code;

    BankCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Null for a number that names no bank. */
    public static BankCode fromValue(Integer code) {
        return code == null ? null : BY_CODE.get(code);
    }
}
