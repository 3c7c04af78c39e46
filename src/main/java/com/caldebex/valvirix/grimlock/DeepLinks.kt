package com.caldebex.valvirix.grimlock

import android.content.Intent

/** Whether the intent carries a link to open: its data, or a push message's link (wzrk_dl). */
fun hasDeepLink(intent: Intent?): Boolean =
    intent?.data != null || !intent?.getStringExtra("wzrk_dl").isNullOrEmpty()
