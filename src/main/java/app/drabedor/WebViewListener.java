/*
 * Contract for receiving events, lifecycle calls, state saving, and Callback requests and results.
 */
package app.drabedor;

import android.os.Bundle;

public interface WebViewListener {
    Object onEvent(int i, Object obj);

    void onResume();

    void onPause();

    void saveState(Bundle bundle);

    void onDestroy();

    void onCallResult(Callback cb, Object result);

    void onRequest(Callback cb);
}
