// Stand-in for the JioAds ad SDK's entry point (an ad service, not served by any registry here).
// The program calls it under the short member names the published SDK exposes: K sets the
// environment, L the log level, F starts the SDK with the application context. It keeps those
// settings and serves no ads.
package com.galsavik.jioads.adinterfaces;

import android.content.Context;

public class JioAds {

    private static final JioAds INSTANCE = new JioAds();

    private a_2 environment = a_2.PROD;
    private b_2 logLevel = b_2.NONE;
    private Context context;

    public static JioAds getInstance() {
        return INSTANCE;
    }

    /** Sets the environment ads would come from. */
    public void K(a_2 environment) {
        this.environment = environment;
    }

    /** Sets the SDK's log level. */
    public void L(b_2 logLevel) {
        this.logLevel = logLevel;
    }

    /** Starts the SDK with the application context. */
    public void F(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Environments. */
    public enum a_2 {
        PROD,
        STAGING,
        SIT
    }

    /** Log levels. */
    public enum b_2 {
        NONE,
        DEBUG
    }
}
