/*
 * Opens the PayU-bridged web page at the "redirectUrl" extra on fresh creation only.
 */
package com.obretia.valvirix.payment.ui;

import android.os.Bundle;

public final class PaypalActivity extends WebPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) return;
        addJsInterface(getWebView());
        loadUrl(getIntent().getStringExtra("redirectUrl"));
    }
}
