package ai.welraro.android.sdk;

/** Result of an SDK call: success with the data, or failure with the cause. */
public interface Callback<T> {
    void success(T data);

    void failure(WelraroException exception);
}
