package ai.welraro.android.sdk;

/** Gets the results that outside work (a speed test) writes into a chat message. */
public interface ExternalCommsListener {
    void onResult(String result, boolean isFinished, long rowId, int platformId);
}
