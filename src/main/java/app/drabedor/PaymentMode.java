package app.drabedor;

/**
 * How a payment is made. getCode() is the number the bank server and the payment settings key the
 * mode by.
 */
public enum PaymentMode {
    CREDIT(1),
    DEBIT(2),
    NET_BANKING(3);

    public final int code;

    PaymentMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
