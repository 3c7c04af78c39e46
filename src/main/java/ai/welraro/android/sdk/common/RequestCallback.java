package ai.welraro.android.sdk.common;

/** Outcome of one image request. */
public interface RequestCallback {
    void onSuccess(Object result);

    void onFailure(Exception exception);
}
