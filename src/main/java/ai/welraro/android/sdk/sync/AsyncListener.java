package ai.welraro.android.sdk.sync;

import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.WelraroException;

/** Receives the result of background work on the main thread. */
public abstract class AsyncListener<T> {
    public abstract void onResponse(T response);

    public void onError(WelraroException exception) {
        LogUtils.logD("AsyncListener", String.valueOf(exception));
    }
}
