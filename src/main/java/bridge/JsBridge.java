package bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.net.URISyntaxException;

import payload.PaymentPayload;

/**
 * The object the payment gateway's page reaches as `android`: it hands back the payment's result,
 * asks for a payment app to be opened (the app's answer goes back to the page through
 * paymentConfirmationCallBack) and closes the page. The page calls in on a background thread, so
 * each call is passed to the screen on the web view's thread.
 */
public class JsBridge {

    public interface Listener {
        void setPaymentData(PaymentPayload paymentData);

        void launchForResult(Intent intent);

        void goBack();
    }

    private final Context context;
    private final Listener listener;
    private final WebView webView;

    public JsBridge(Context context, Listener listener, WebView webView) {
        this.context = context;
        this.listener = listener;
        this.webView = webView;
    }

    @JavascriptInterface
    public void onPaymentResult(String payload) {
        PaymentPayload paymentData = new Gson().fromJson(payload, PaymentPayload.class);
        webView.post(() -> listener.setPaymentData(paymentData));
    }

    /** Opens the payment app that the page's link (a upi:// or intent address) names. */
    @JavascriptInterface
    public void openPaymentApp(String url) {
        Intent intent;
        try {
            intent = url.startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return;
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            webView.post(() -> listener.launchForResult(intent));
        }
    }

    @JavascriptInterface
    public void close() {
        webView.post(listener::goBack);
    }
}
