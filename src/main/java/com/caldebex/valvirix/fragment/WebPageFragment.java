/*
 * Shows a WebView that loads the "url" extra of the hosting activity's intent, read from the
 * activity rather than from the fragment's arguments.
 */
package com.CaldeBex.Valvirix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web page inside the screen: the address its screen was opened with (extra "url"). */
public class WebPageFragment extends BaseFragment {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps loading inside this view. With no url the view
        // stays blank.
        webView.setWebViewClient(new WebViewClient());
        String url = requireActivity().getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
