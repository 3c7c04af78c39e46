/*
 * Runs a payment in a WebView with gateway settings taken as a JSON object from the "PAYU_DETAILS"
 * preference. The caller's "postData" extra is posted to "PAYU_PAYMENT_URL", and the page ends the
 * flow through a JavaScript bridge named "PayU". The caller gets a "result" string extra:
 * RESULT_OK on onSuccess, and RESULT_CANCELED on onFailure, an allowed back press or unparseable
 * settings.
 */
package com.CaldeBex.Valvirix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessPaymentPayU extends Activity {
    SharedPreferences preferences;
    JSONObject details;

    @Override
    public void onBackPressed() {
        // Stays false unless the manifest meta-data sets "payu_disable_back" to true; missing
        // meta-data leaves back enabled.
        boolean disableBackAtResult = false;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bb = ai.metaData;
            disableBackAtResult = bb != null && bb.containsKey("payu_disable_back") && bb.getBoolean("payu_disable_back");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With back disabled the press does nothing, so no result is set and the activity stays
        // open.
        if (!disableBackAtResult) {
            Intent data = new Intent();
            data.putExtra("result", "");
            setResult(android.app.Activity.RESULT_CANCELED, data);
            super.onBackPressed();
        }
    }

    @Override
    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_payment_bill_desk);
        final WebView webview = (WebView) findViewById(R.id.web_view);
        preferences = getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
        try {
            // Unparseable settings cancel and return before the WebView is configured.
            details = new JSONObject(preferences.getString("PAYU_DETAILS", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            Intent data = new Intent();
            data.putExtra("result", "");
            setResult(android.app.Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page script reaches these annotated methods as window.PayU.onSuccess(...) or
        // onFailure(...); calling them without an argument reports an empty result.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onFailure() {
                onFailure("");
            }

            @JavascriptInterface
            public void onFailure(final String result) {
                // Bridge calls come in on a WebView worker thread, so setting the result and
                // finishing are handed to the UI thread.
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
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        // A plain WebViewClient keeps redirects and links inside this WebView instead of an
        // external browser.
        webview.setWebViewClient(new WebViewClient());
        //-------------------------- SETTINGS FOR WEB VIEW2 SETTINGS----------------------------------------------------
        webview.getSettings().setJavaScriptEnabled(true);
        // Enabled before the load, so the first page can run script and use DOM storage.
        webview.getSettings().setDomStorageEnabled(true);
        //--------------------------------------------LOAD PAYMENT URL INTO WEBVIEW---------------------------------------
        try {
            // The post body is "postData" turned into bytes by EncodingUtils.getBytes with the
            // charset name shown; if the URL key is missing, the error is printed and nothing
            // loads.
            webview.postUrl(details.getString("PAYU_PAYMENT_URL"), EncodingUtils.getBytes(getIntent().getExtras().getString("postData"), "base64"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
