/*
 * Runs a payment in a WebView, posting the caller's "postData" extra as UTF-8 to "POST_URL" from
 * the "JIO_DETAILS" preference. It finishes when the page calls the JavaScript bridge registered
 * as "PayU": onSuccess returns RESULT_OK and onFailure returns RESULT_CANCELED, each with a
 * "result" string extra. A back press cancels with an empty result, while unreadable settings
 * leave the activity open with nothing loaded.
 */
package com.CaldeBex.Valvirix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CaldeBex.Valvirix.activity.BaseActivity;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessPaymentJio extends BaseActivity {
    private JSONObject details;

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("result", "");
        setResult(android.app.Activity.RESULT_CANCELED, data);
        super.onBackPressed();
    }

    @Override
    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_payment_bill_desk);
        SharedPreferences preferences = getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
        try {
            details = new JSONObject(preferences.getString("JIO_DETAILS", ""));
        } catch (JSONException e) {
            // A parsing failure is only printed. details stays null, so the null check before
            // loading skips the post and leaves a blank page open.
            e.printStackTrace();
        }
        final WebView webview = (WebView) findViewById(R.id.web_view);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.addJavascriptInterface(new Object() {
            // The no-argument callbacks forward an empty string to their one-argument forms.
            @JavascriptInterface
            public void onFailure() {
                onFailure("");
            }

            @JavascriptInterface
            public void onFailure(final String result) {
                // JavaScript bridge calls arrive off the UI thread, hence runOnUiThread before
                // setResult and finish.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("result", result);
                        setResult(android.app.Activity.RESULT_CANCELED, data);
                        finish();
                    }
                });
            }

            @JavascriptInterface
            public void onSuccess() {
                onSuccess("");
            }

            @JavascriptInterface
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("result", result);
                        setResult(android.app.Activity.RESULT_OK, data);
                        finish();
                    }
                });

            }
        }, "PayU");
        // The empty progress callback does nothing; the plain WebViewClient set next keeps link
        // navigation inside this WebView.
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        //------------------------------------ ADD WEB VIEW CLIENT ------------------------------------------------------------
        webview.setWebViewClient(new WebViewClient());
        //-------------------------- SETTINGS FOR WEB VIEW SETTINGS----------------------------------------------------
        webview.getSettings().setJavaScriptEnabled(true);
        // JavaScript and DOM storage are enabled before loading, so the gateway page can run
        // script and store its state.
        webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists from Lollipop on; NEVER_ALLOW blocks HTTP resources inside an
        // HTTPS page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //--------------------------------------------LOAD PAYMENT URL INTO WEBVIEW---------------------------------------
        try {
            // Loads only when "POST_URL" exists and is non-empty; otherwise the WebView stays
            // blank and no result is set until back is pressed.
            if (details != null && details.has("POST_URL")) {
                if (!details.getString("POST_URL").isEmpty()) {
                    webview.postUrl(details.getString("POST_URL"), EncodingUtils.getBytes(getIntent().getExtras().getString("postData"), "utf-8"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
