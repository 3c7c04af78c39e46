package ai.welraro.android.sdk.common;

/** Retry timing. */
public class BaseUtils2 {
    /** Back-off before retry number attempt: 500 ms, doubled for each further attempt. */
    public static long getDelay(int attempt) {
        return 500L << Math.max(0, attempt - 1);
    }
}
