/*
 * Wraps a typed list of result objects and a raw JSON meta block from an API reply.
 */
package ai.welraro.android.sdk.data.api;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.JsonObject;

public class ApiResponse<T> {

    @Keep
    private final List<T> objects = null;

    @Keep
    JsonObject meta;

    public List<T> getObjects() {
        return objects;
    }
}
