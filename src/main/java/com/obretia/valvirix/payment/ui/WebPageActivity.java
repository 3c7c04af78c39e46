/*
 * Hosts a payment web page in a WebView. onCreate binds the layout, takes the collapsing toolbar
 * title from the intent and loads the WEB_PAGE_URL extra with JavaScript and DOM storage on. A
 * progress indicator shows when each page starts and is dismissed when the page finishes or
 * reaches half progress. As the PayU bridge listener, it finishes with RESULT_OK or
 * RESULT_CANCELED and puts the payment id under "result". Subclasses can attach the bridge and
 * load another URL through the final helpers.
 */
package com.obretia.valvirix.payment.ui;


import com.caldebex.valvirix.R;
import com.obretia.valvirix.base.BaseActivity;
import base.FontUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import basebinding.ActivityWebPageBinding;
import paymentcore.PayUJsBridge;

public class WebPageActivity extends BaseActivity implements PayUJsBridge.Listener {
    private ActivityWebPageBinding mBinding;

    private void setupTitle() {
        mBinding.collapsingToolbar.setTitle(getIntent().getStringExtra("PAGE_TITLE_KEY"));
        mBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        mBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);
        mBinding.collapsingToolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        mBinding.collapsingToolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    /**
     * Returning true after loadUrl keeps every navigation inside this WebView rather than handing
     * it to another app.
     */
    public final class WebPageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress(WebPageActivity.this);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // Blocks insecure subresources on secure pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    private void setupWebView() {
        configureWebSettings(mBinding.webview);
        mBinding.webview.setWebViewClient(new WebPageClient());
        mBinding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Dismisses at 50% so the indicator clears before onPageFinished; later progress
                // calls just dismiss again.
                if (newProgress >= 50) {
                    dismissProgress();
                }
            }
        });
        String url = getIntent().getStringExtra("WEB_PAGE_URL");
        // A missing URL is loaded as "" instead of null.
        mBinding.webview.loadUrl(url == null ? "" : url);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        Intent intent = new Intent();
        intent.putExtra("result", paymentId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPaymentFailure(String paymentId) {
        Intent intent = new Intent();
        intent.putExtra("result", paymentId);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final WebView getWebView() {
        return mBinding.webview;
    }

    @SuppressLint("JavascriptInterface")
    public final void addJsInterface(WebView webView) {
        // Page scripts reach the bridge under the name "PayU". The bridge receives this activity
        // as its listener, so its calls end in onPaymentSuccess or onPaymentFailure.
        webView.addJavascriptInterface(new PayUJsBridge(this), "PayU");
    }

    public final void loadUrl(String url) {
        mBinding.webview.loadUrl(url == null ? "" : url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and only leaves the activity when no earlier page
        // remains.
        if (mBinding.webview.canGoBack()) {
            mBinding.webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityWebPageBinding) DataBindingUtil.setContentView(this, R.layout.activity_web_page);
        setupToolbar(mBinding.toolbar);
        setupTitle();
        setupWebView();
        // The launching intent is passed through onNewIntent, so creation and later intents share
        // the same handling.
        if (getIntent() != null) {
            onNewIntent(getIntent());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without setting a result, unlike the payment callbacks.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
