package paymentcore;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object a payment page calls from JavaScript (as "PayU") when the payment ends. The calls
 * arrive on the WebView's thread and are handed to the listener on the main thread.
 */
public class PayUJsBridge {

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayUJsBridge(Listener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void onSuccess(String paymentId) {
        handler.post(() -> listener.onPaymentSuccess(paymentId));
    }

    @JavascriptInterface
    public void onFailure(String paymentId) {
        handler.post(() -> listener.onPaymentFailure(paymentId));
    }

    public interface Listener {
        void onPaymentSuccess(String paymentId);

        void onPaymentFailure(String paymentId);
    }
}
