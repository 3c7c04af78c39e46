package app.drabedor;

/**
 * Who authenticated a payment, as reported to the payment page with a ResultEntry: the bank, the
 * SDK, or a bank login with the SDK enabled or disabled. getValue() is the number the page gets.
 */
public enum AuthType {
    BANK_AUTH(1),
    DRABEDOR_AUTH(2),
    BANK_LOGIN_DRABEDOR_ENABLED(3),
    BANK_LOGIN_DRABEDOR_DISABLED(4);

    public final int value;

    AuthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
