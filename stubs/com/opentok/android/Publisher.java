/* Stand-in for the OpenTok SDK's camera publisher (SDK not served); see Session. */
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    Publisher(Context context) {
        super(context);
    }

    /** Turns to the device's other camera; the stand-in has none to turn to. */
    public void cycleCamera() {
    }
}
