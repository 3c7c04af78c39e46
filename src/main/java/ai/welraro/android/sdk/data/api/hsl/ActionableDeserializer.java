/*
 * Gson deserializer for a plain Actionable. It makes an empty instance with the protected
 * constructor and lets initActionable fill the fields and choose the payload class.
 */
package ai.welraro.android.sdk.data.api.hsl;

import androidx.annotation.Keep;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

@Keep
public class ActionableDeserializer extends BaseDeserializer<Actionable> {
    @Override
    public Actionable deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Actionable actionable = new Actionable();

        initActionable(json, actionable, context);

        return actionable;
    }
}
