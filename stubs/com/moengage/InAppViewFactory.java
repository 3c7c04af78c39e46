/* Stand-in for the MoEngage push library's in-app view builder (the library's in-app engine is not served by any registry): builds no view, as no campaign is ever delivered. */
package com.moengage;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.moe.pushlibrary.models.InAppMessage;

public class InAppViewFactory {

    private static final InAppViewFactory INSTANCE = new InAppViewFactory();

    public static InAppViewFactory getInstance(Context context) {
        return INSTANCE;
    }

    public View buildView(Activity activity, InAppMessage message) {
        return null;
    }
}
