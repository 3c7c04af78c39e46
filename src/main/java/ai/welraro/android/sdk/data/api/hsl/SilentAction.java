/*
 * Gson holder for an action that carries a type string and a raw JsonObject of data, which it
 * leaves unparsed. Unlike the payload classes, it is not Parcelable.
 */
package ai.welraro.android.sdk.data.api.hsl;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.JsonObject;

@Keep
public class SilentAction {
    public static final String TYPE_APP_SHORTCUT = "APP_SHORTCUT";
    public static final String TYPE_REMINDERS = "NON_UI_REMINDERS";

    @Keep
    @Retention(RetentionPolicy.SOURCE)
    public @interface SilentActionType
    {
    }

    JsonObject data;
    String type;

    public JsonObject getData() {
        return data;
    }

    public String getType() {
        return type;
    }
}
