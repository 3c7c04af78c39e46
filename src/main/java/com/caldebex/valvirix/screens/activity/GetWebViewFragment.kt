package com.caldebex.valvirix.screens.activity

import com.caldebex.valvirix.R
import com.caldebex.valvirix.screens.pdp.childs.WebViewFragment

/** The store's web page when it is the destination shown in the activity's page host, else null. */
fun getWebViewFragment(activity: MainActivity): WebViewFragment? =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.fragments?.lastOrNull() as? WebViewFragment

@JvmName("webViewFragmentOf")
fun MainActivity.getWebViewFragment(): WebViewFragment? = getWebViewFragment(this)
