package payment;

/** Keys the payment screens pass their extras under. */
public final class PaymentConstants {

    /** The extra naming the flow a wallet is linked from (cart, diagnostics, consultation). */
    public static final String sourceExtraKey = "PAYMENT_SOURCE";

    /** The failure sheet's extra: whether the failed order was a gateway SDK order. */
    public static String dortaRixOrderIdKey() {
        return "IS_DORTARIX_ORDER_ID";
    }

    /** The wallet screen's extra: the gateway order the wallet pays, as JSON. */
    public static String dortaRixResponseKey() {
        return "DORTARIX_CREATE_ORDER_RESPONSE";
    }

    private PaymentConstants() {
    }
}
