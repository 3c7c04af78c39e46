/*
 * Holds a success flag, an error string and a JSON data object read from an API reply. The
 * protected constructor only sets the defaults false, empty and null, and there are no setters.
 */
package ai.welraro.android.sdk.data.api;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

@Keep
public class BaseApiResponse {

    private final boolean success;

    private final String error;

    private final JsonObject data;

    protected BaseApiResponse() {
        success = false;
        error = "";
        data = null;
    }

    public JsonObject getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

}
