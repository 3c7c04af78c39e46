/*
 * Runs a payment in a WebView, posting the caller's "postData" extra as UTF-8 to "post_url" from
 * the "CCAVENUE_DETAILS " preference. When a page whose URL contains "/ccavResponseHandler.php"
 * finishes loading, injected script hands the document HTML to a Java bridge named "HTMLOUT". The
 * bridge turns it into a status message, returns that with RESULT_OK and closes the activity. A
 * back press or unreadable settings return RESULT_CANCELED with an empty result.
 */
package com.CaldeBex.Valvirix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessPaymentCCAvenue extends Activity {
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
        final WebView webview = (WebView) findViewById(R.id.web_view);
        SharedPreferences preferences = getSharedPreferences("userdetail_preferences", Context.MODE_PRIVATE);
        try {
            details = new JSONObject(preferences.getString("CCAVENUE_DETAILS ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            Intent data = new Intent();
            data.putExtra("result", "");
            setResult(android.app.Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        webview.getSettings().setJavaScriptEnabled(true);

        // Receives the response page's HTML and maps it to a result message
        class HtmlResultHandler {

            @JavascriptInterface
            public void processHTML(String html) {
                String status = null;

                // The checks run in this order, so a page containing both "Failure" and "Success"
                // counts as declined. RESULT_OK is set for every status, so the outcome travels
                // only in the message.
                if (html.indexOf("Failure") != -1) {
                    status = "Transaction Declined!";
                } else if (html.indexOf("Success") != -1) {
                    status = "Transaction Successful!";
                } else if (html.indexOf("Aborted") != -1) {
                    status = "Transaction Cancelled!";
                } else {
                    status = "Status Not Known!";
                }
                Intent data = new Intent();
                data.putExtra("result", status);
                setResult(android.app.Activity.RESULT_OK, data);
                finish();
            }
        }
        webview.addJavascriptInterface(new HtmlResultHandler(), "HTMLOUT");
        webview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Every finished page passes through here, but only the response handler page
                // triggers the HTML capture.
                super.onPageFinished(webview, url);
                if (url.indexOf("/ccavResponseHandler.php") != -1) {
                    // The javascript: URL runs inside the page and calls processHTML with the html
                    // element's inner markup; the added head tags don't affect the substring
                    // checks.
                    webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Load errors are only logged; no result is set and the activity stays open.
                Log.d("Error_code:", "" + errorCode);

            }

        });

        try {
            // The post happens only when "post_url" is present, not JSON null and not empty;
            // otherwise nothing loads.
            if (!details.isNull("post_url")) {
                if (details.has("post_url")) {
                    if (!details.getString("post_url").isEmpty()) {
                        webview.postUrl(details.getString("post_url"), EncodingUtils.getBytes(getIntent().getExtras().getString("postData"), "UTF-8"));
                    }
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
