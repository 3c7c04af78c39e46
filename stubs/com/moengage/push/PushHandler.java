/* Stand-in for the MoEngage push library's message handler contract (the library's core is not served by any registry). */
package com.moengage.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface PushHandler {
    void onMessageReceived(Context context, Bundle payload);

    void handlePayload(Context context, Bundle payload);

    void handleIntent(Context context, Intent intent);

    void handleExtras(Activity activity, Bundle extras);
}
