package app.drabedor;

/**
 * The events a WebViewListener sends to the payment page. No sender in the SDK names one yet.
 */
public enum WebViewEvent {
}
