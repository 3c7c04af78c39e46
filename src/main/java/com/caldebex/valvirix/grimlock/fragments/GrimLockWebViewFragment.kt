package com.caldebex.valvirix.grimlock.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * The sign-in screen's page of terms or privacy policy: shows the page at the "web_url" argument
 * and puts the "title" argument in the screen's title.
 */
class GrimLockWebViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            webViewClient = WebViewClient()
            arguments?.getString("web_url")?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("title")?.let { requireActivity().title = it }
    }
}
