/*
 * Stand-in for the older Truecaller SDK's sign-in button (not served): never usable, as on a
 * device without the Truecaller app, so the screen hides it.
 */
package com.truecaller.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TrueButton extends Button {

    private TrueClient trueClient;

    public TrueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isUsable() {
        return false;
    }

    public void setTrueClient(TrueClient trueClient) {
        this.trueClient = trueClient;
    }
}
