/*
 * Stand-in for the older Truecaller SDK's client (not served): it handles no activity result,
 * as no profile request can be made without the Truecaller app.
 */
package com.truecaller.android.sdk;

import android.content.Context;
import android.content.Intent;

public class TrueClient {

    private final ITrueCallback callback;

    public TrueClient(Context context, ITrueCallback callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
