package com.caldebex.valvirix.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.obretia.valvirix.base.view.SnackbarUtils;

/**
 * The object the store's web pages reach through the web view's script interfaces: they open
 * products, manufacturers, the cart and home, report cart changes, errors and the session, and ask
 * for the camera, the gallery, a call or an email. Pages call in on a background thread, so each
 * call is handed to the screen on the main thread.
 */
public class JsBridge {

    /** What the screen does for the page. */
    public interface Listener extends SnackbarUtils.PermissionRationaleListener {
        void onWebViewReady();

        void onProductClicked(int productCode);

        void onManufacturerSelected(String manufacturerName, int manufacturerCode);

        void onAddedToCart();

        void onCartCountChanged(int cartCount);

        void onHomeRequested();

        void onOrderPlaced();

        boolean isNetworkConnected();

        void onClose();

        void onFinishRequested();

        void openCart();

        void onHealthArticleSelected(String url);

        void onErrorMessage(int messageFlag, String errorMessage);

        void onSessionRequested();

        void onCameraRequested();

        void onGalleryRequested();

        void onCallRequested(String number);

        void onEmailRequested(String emailParams);

        void onSessionData(String sessionData);
    }

    private final Listener listener;
    private final Handler mainThread;

    /** The handler is the thread the listener is called on; null means the main thread. */
    public JsBridge(Context context, Listener listener, Handler handler) {
        this.listener = listener;
        this.mainThread = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public void pageLoaded() {
        mainThread.post(listener::onWebViewReady);
    }

    @JavascriptInterface
    public void openProduct(int productCode) {
        mainThread.post(() -> listener.onProductClicked(productCode));
    }

    @JavascriptInterface
    public void openManufacturer(String manufacturerName, int manufacturerCode) {
        mainThread.post(() -> listener.onManufacturerSelected(manufacturerName, manufacturerCode));
    }

    @JavascriptInterface
    public void addedToCart(int cartCount) {
        mainThread.post(() -> {
            listener.onCartCountChanged(cartCount);
            listener.onAddedToCart();
        });
    }

    @JavascriptInterface
    public void openCart() {
        mainThread.post(listener::openCart);
    }

    @JavascriptInterface
    public void goHome() {
        mainThread.post(listener::onHomeRequested);
    }

    @JavascriptInterface
    public void orderPlaced() {
        mainThread.post(listener::onOrderPlaced);
    }

    /** Answered at once, on the page's thread. */
    @JavascriptInterface
    public boolean isNetworkConnected() {
        return listener.isNetworkConnected();
    }

    @JavascriptInterface
    public void close() {
        mainThread.post(listener::onClose);
    }

    @JavascriptInterface
    public void finishScreen() {
        mainThread.post(listener::onFinishRequested);
    }

    @JavascriptInterface
    public void healthArticle(String url) {
        mainThread.post(() -> listener.onHealthArticleSelected(url));
    }

    @JavascriptInterface
    public void showError(String errorMessage) {
        mainThread.post(() -> listener.onErrorMessage(0, errorMessage));
    }

    @JavascriptInterface
    public void getSession() {
        mainThread.post(listener::onSessionRequested);
    }

    @JavascriptInterface
    public void saveSession(String sessionData) {
        mainThread.post(() -> listener.onSessionData(sessionData));
    }

    @JavascriptInterface
    public void openAppSettings() {
        mainThread.post(listener::openSettings);
    }

    @JavascriptInterface
    public void openCamera() {
        mainThread.post(listener::onCameraRequested);
    }

    @JavascriptInterface
    public void openGallery() {
        mainThread.post(listener::onGalleryRequested);
    }

    /** The page's call request: {"value": "<number>"}. */
    @JavascriptInterface
    public void call(String number) {
        mainThread.post(() -> listener.onCallRequested(number));
    }

    /** The page's email request: {"value": {"to", "subject", "body"}}. */
    @JavascriptInterface
    public void email(String emailParams) {
        mainThread.post(() -> listener.onEmailRequested(emailParams));
    }
}
