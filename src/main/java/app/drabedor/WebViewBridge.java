/*
 * Holds a weak reference to one WebView and forwards navigation, POST requests and JavaScript
 * calls to it, doing nothing when no view is attached or it has been collected. Scripts are built
 * by string concatenation and target either the page or an iframe chosen by its index.
 * isUrlAllowed checks the page's current URL against a JSON list of allowed URLs.
 */
package app.drabedor;

import android.webkit.URLUtil;
import android.webkit.WebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewBridge {
    public static final WebViewBridge INSTANCE = new WebViewBridge();
    public WeakReference viewRef;

    public static WebViewBridge getInstance() {
        return INSTANCE;
    }

    /**
     * INSTANCE is null while the static initializer runs, so only that construction succeeds; any
     * other throws.
     */
    public WebViewBridge() {
        if (INSTANCE != null) {
            throw new RuntimeException("An object is already initialized");
        }
    }

    public void attachView(WebView view) {
        // The weak reference does not keep the view alive, and attaching replaces any earlier
        // view.
        this.viewRef = new WeakReference(view);
    }

    public final WebView getView() {
        Reference viewRef = this.viewRef;
        if (viewRef != null && viewRef.get() != null) {
            return (WebView) this.viewRef.get();
        }
        return null;
    }

    public final void evaluateScript(String script) {
        WebView webView = getView();
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void loadUrl(String url) {
        WebView webView = getView();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public String getCurrentUrl() {
        WebView webView = getView();
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    public void setIframeSrc(String src, int index) {
        // index picks the iframe in document order, where 0 is the first; src goes between single
        // quotes exactly as given.
        evaluateScript("document.getElementsByTagName('iframe')[" + index + "].src= '" + src + "'");
    }

    public void setIframeSrcdoc(String content, int index) {
        evaluateScript("document.getElementsByTagName('iframe')[" + index + "].srcdoc= " + JSONObject.quote(content));
    }

    public void postToView(String url, String postData) {
        // A blank postData posts an empty body.
        byte[] postBytes = new byte[0];
        WebView view = getView();
        if (view != null) {
            if (PaymentUtils.isNotBlankValue(postData)) {
                postBytes = postData.getBytes(StandardCharsets.UTF_8);
            }
            view.postUrl(url, postBytes);
        }
    }

    public void callWithAuth(String functionName, ResultEntry resultEntry) {
        // This auth type passes alias and label as single-quoted strings. Other sources pass the
        // target code and a JSON-quoted label, for example fn('v','c',"l");.
        if (resultEntry.getSource() == AuthType.DRABEDOR_AUTH) {
            evaluateScript(functionName + "('" + resultEntry.getSource().getValue() + "','" + resultEntry.getAlias() + "','" + resultEntry.getLabel() + "');");
            return;
        }
        evaluateScript(functionName + "('" + resultEntry.getSource().getValue() + "','" + resultEntry.getTarget().getCode() + "'," + JSONObject.quote(resultEntry.getLabel()) + ");");
    }

    public void callIframeWithAuth(String functionName, ResultEntry resultEntry, int index) {
        // Prefixing the iframe's contentWindow makes the same call run in that frame's scope.
        callWithAuth("document.getElementsByTagName('iframe')[" + index + "].contentWindow." + functionName, resultEntry);
    }

    // A URL matches on protocol, host and authority, and on path when one is given; "*" allows all
    public boolean isUrlAllowed(JSONArray pluginUrls) throws MalformedURLException, JSONException {
        WebView webView = getView();
        if (pluginUrls == null || JSONObject.NULL.equals(pluginUrls) || webView == null) {
            return false;
        }
        // new URL throws MalformedURLException when the view has no URL yet or the URL cannot be
        // parsed.
        URL currentUrl = new URL(webView.getUrl());
        String path = currentUrl.getPath();
        for (int i = 0; i < pluginUrls.length(); i++) {
            boolean isAllowed = false;
            String url = pluginUrls.getString(i);
            // Null or blank entries are skipped, and entries that are not valid URLs never match.
            if (url != null && !url.trim().isEmpty()) {
                if (url.equalsIgnoreCase("*")) {
                    return true;
                }
                if (URLUtil.isValidUrl(url)) {
                    URL pluginUrl = new URL(url);
                    String pluginPath = pluginUrl.getPath();
                    if (currentUrl.getAuthority().equalsIgnoreCase(pluginUrl.getAuthority()) && currentUrl.getHost().equalsIgnoreCase(pluginUrl.getHost()) && currentUrl.getProtocol().equalsIgnoreCase(pluginUrl.getProtocol())) {
                        if (PaymentUtils.isNotBlankValue(pluginPath)) {
                            isAllowed = pluginPath.equalsIgnoreCase(path);
                        } else {
                            isAllowed = true;
                        }
                    }
                }
                if (isAllowed) {
                    return true;
                }
            }
        }
        return false;
    }
}
