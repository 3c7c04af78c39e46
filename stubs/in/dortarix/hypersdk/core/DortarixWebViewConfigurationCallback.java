/*
 * Stand-in for the Dortarix HyperSDK's web-view configuration hook (payment gateway SDK, not
 * served by any registry): the app may configure the SDK's web view when it is made.
 */
package in.dortarix.hypersdk.core;

import android.webkit.WebView;

public interface DortarixWebViewConfigurationCallback {
    void onWebViewReady(WebView webView);
}
