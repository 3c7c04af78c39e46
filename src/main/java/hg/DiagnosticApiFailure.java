package hg;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A diagnostic call that failed: the server's HTTP code (0 when no answer came) and the message to
 * show.
 */
public class DiagnosticApiFailure {

    public static final int UNAUTHORIZED = 401;

    private final int code;
    private final String message;

    public DiagnosticApiFailure(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The session is no longer accepted: the user must sign in again. */
    public boolean isUnauthorized() {
        return code == UNAUTHORIZED;
    }

    /**
     * A diagnostic call's callback: once done has run, the answer's body goes to answer, or a
     * failure to failure when the server refused or did not answer.
     */
    public static <T> Callback<T> postTo(Runnable done, MutableLiveData<T> answer, MutableLiveData<DiagnosticApiFailure> failure) {
        return new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                done.run();
                if (response.isSuccessful() && response.body() != null) {
                    answer.setValue(response.body());
                } else {
                    failure.setValue(new DiagnosticApiFailure(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                done.run();
                failure.setValue(new DiagnosticApiFailure(0, t.getMessage()));
            }
        };
    }
}
