/*
 * Holds data for a smart action that names a method, its string arguments and the callback type
 * and template. Gson fills it, and each getter returns the parsed field as is, so a field missing
 * from the JSON comes back null.
 */
package ai.welraro.android.sdk.data.api.model;

import ai.welraro.android.sdk.data.api.hsl.BaseSmartActionData;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class NativeActionData implements BaseSmartActionData {

    String method;
    List<String> params;
    /**
     * The snake_case JSON keys callback_type and callback_template map onto these camelCase
     * fields.
     */
    @SerializedName("callback_type") String callbackType;
    @SerializedName("callback_template") String callbackTemplate;

    public String getMethod() {
        return method;
    }

    public List<String> getParams() {
        return params;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public String getCallbackTemplate() {
        return callbackTemplate;
    }
}
