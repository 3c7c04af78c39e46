/*
 * Gives WebView screens shared setup: a collapsing toolbar title styled in one font, a WebView set
 * up for JavaScript, a wide viewport and no caching, and a client that shows progress while pages
 * load and hands mailto links to a mail app. A subclass calls setupWebView before loading its
 * first URL. That call arms the isForFirstTime flag, which the inner client reads and clears once
 * the first page finishes, so the back history starts at that page. Other links load back into the
 * same WebView rather than going to a browser.
 */
package com.obretia.valvirix.base;


import com.caldebex.valvirix.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.ref.WeakReference;

import base.FontUtils;
/**
 * CLASS DESCRIPTION:
 * This class holds the implementation common for WebView screens:
 * collapsing toolbar styling, web settings and a custom WebViewClient
 * that hands mailto links to a mail app.
 */
public class BaseWebViewActivity extends BaseActivity {

    /**
     * Shared with the inner client: set true by setupWebView and cleared by the first
     * onPageFinished after it.
     */
    private boolean isForFirstTime = false;

    protected void setupCollapsingToolbar(CollapsingToolbarLayout toolbar, String text) {

        toolbar.setTitle(text);
        toolbar.setExpandedTitleTextAppearance(R.style.ExpandTitleTextStyle);
        toolbar.setCollapsedTitleTextAppearance(R.style.CollapseTitleTextStyle);

        // Both states use the same typeface, so the title font stays the same as the toolbar
        // collapses and expands.
        toolbar.setExpandedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
        toolbar.setCollapsedTitleTypeface(FontUtils.getTypeface(this, "font/Lato-Bold.ttf"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // Every load goes to the network instead of reusing cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        // Mixed content mode exists only from API 21; blocking it stops an HTTPS page from loading
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    protected void setupWebView(WebView webView) {
        isForFirstTime = true;
        configureWebSettings(webView);
        webView.setWebViewClient(new MailLinkWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    class MailLinkWebViewClient extends WebViewClient {

        private final WeakReference<Activity> mActivityRef;

        public MailLinkWebViewClient(Activity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        private Intent buildEmailIntent(Context context, String to, String subject, String body, String cc) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // A mailto with no cc passes a null extra instead of a one-element array holding null.
            intent.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
            // This MIME type limits the matching apps to those that accept email messages.
            intent.setType("message/rfc822");
            return intent;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The first page loaded after setup starts a fresh history
            if (isForFirstTime) {
                view.clearHistory();
                isForFirstTime = false;
            }
            dismissProgress();
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress(BaseWebViewActivity.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto links open a mail app; every other link loads in this WebView
            if (url.startsWith("mailto:")) {
                // The activity is reached through the weak reference; if it is already gone, no
                // mail intent is started and the method still returns true.
                Activity mActivity = mActivityRef.get();
                if (mActivity != null) {
                    MailTo mt = MailTo.parse(url);
                    Intent emailIntent = buildEmailIntent(mActivity, mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    mActivity.startActivity(emailIntent);
                    view.reload();
                    return true;
                }
            } else {
                // Loading the URL here and returning true keeps navigation inside this WebView.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
