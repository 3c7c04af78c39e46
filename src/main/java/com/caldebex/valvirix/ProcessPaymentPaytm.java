/*
 * Runs a payment in a WebView. Gateway settings come as a JSON object from the "PAYTM_DETAILS"
 * preference, the caller's "postData" extra is posted to "PAYTM_PAYMENT_URL", and the page
 * finishes the flow by calling showResponse on a JavaScript bridge named "PayTM". A back press or
 * unparseable settings return RESULT_CANCELED with an empty "result" extra.
 */
package com.CaldeBex.Valvirix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CaldeBex.Valvirix.activity.BaseActivity;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessPaymentPaytm extends BaseActivity {
    SharedPreferences preferences;
    JSONObject details;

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
        final WebView webview = (WebView) findViewById(R.id.web_view);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        preferences = getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
        try {
            // If the stored value isn't a JSON object, the activity cancels and returns before the
            // bridge or settings are set up.
            details = new JSONObject(preferences.getString("PAYTM_DETAILS", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            Intent data = new Intent();
            data.putExtra("result", "");
            setResult(android.app.Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showResponse() {
                showResponse("");
            }

            @JavascriptInterface
            public void showResponse(final String result) {
                // Every response, whatever its content, is returned with RESULT_OK, so only the
                // "result" text tells outcomes apart. The finish is posted to the UI thread
                // because bridge calls arrive on a WebView thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("result", result);
                        setResult(android.app.Activity.RESULT_OK, data);
                        finish();
                    }
                });
                // These logs run on the bridge thread without waiting for the posted runnable.
                Log.v("result---", result);
                System.out.println("result---" + result);
            }
        }, "PayTM");
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

            }
        });
        //------------------------------------ ADD WEB VIEW CLIENT ------------------------------------------------------------
        webview.setWebViewClient(new WebViewClient());
        //-------------------------- SETTINGS FOR WEB VIEW SETTINGS----------------------------------------------------
        webview.getSettings().setJavaScriptEnabled(true);
        // Script and DOM storage are enabled before the load, so the gateway page works from its
        // first request.
        webview.getSettings().setDomStorageEnabled(true);
        try {
            // If "PAYTM_PAYMENT_URL" is missing, the error is printed, nothing loads and the
            // activity stays open.
            webview.postUrl(details.getString("PAYTM_PAYMENT_URL"), EncodingUtils.getBytes(getIntent().getExtras().getString("postData"), "base64"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
