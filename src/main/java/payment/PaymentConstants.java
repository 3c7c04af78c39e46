package payment;

/** Keys the payment screens pass their extras under. */
public final class PaymentConstants {

    /** The extra naming the flow a wallet is linked from (cart, diagnostics, consultation). */
    public static final String sourceExtraKey = "PAYMENT_SOURCE";

    private PaymentConstants() {
    }
}
