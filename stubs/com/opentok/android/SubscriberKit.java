/* Stand-in for the OpenTok SDK's subscriber (SDK not served); see Session. */
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class SubscriberKit {

    private final View view;
    SubscriberKit(Context context, Stream stream) {
        this.view = new View(context);
    }

    public View getView() {
        return view;
    }
}
