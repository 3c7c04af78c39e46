package app.drabedor;

/**
 * What a payment request asks of the SDK: authenticate and pay, or only authenticate.
 */
public enum PaymentType {
    AUTH_PAY,
    AUTH_ONLY
}
