package app.drabedor;

import android.os.Bundle;

public interface WebViewListener {
    Object onEvent(int i, Object obj);

    void onResume();

    void onPause();

    void saveState(Bundle bundle);

    void onDestroy();

    void sendEvent(WebViewEvent event, Object data);

    void sendEvent(WebViewEvent event);
}
