/* Stand-in for the Razorpay checkout SDK's shared state (absent from the served checkout AAR 1.6.33): context, build type, merchant key and its Basic auth. */
package com.razorpay;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Util {

    private static final Util INSTANCE = new Util();

    private Context context;
    private String merchantKey;

    private Util() {
    }

    public static Util getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getBuildType() {
        return "release";
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public String constructBasicAuth() {
        String key = merchantKey == null ? "" : merchantKey;
        return Base64.encodeToString((key + ":").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
